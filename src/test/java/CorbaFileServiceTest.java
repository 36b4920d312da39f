import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Starts FileServer as its README command does and downloads a file with FileClient. */
public class CorbaFileServiceTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void clientDownloadsTheFileThroughTheStub() throws Exception {
        File ior = new File("FileInterface.ior");
        ior.delete();
        Thread server = new Thread(() -> FileServer.main(new String[0]));
        server.setDaemon(true);
        server.start();
        for (int i = 0; i < 300 && !(ior.exists() && Files.readString(ior.toPath()).endsWith("\n")); i++) {
            Thread.sleep(100);
        }

        byte[] content = new byte[50000];
        new Random(3).nextBytes(content);
        File input = tmp.newFile("input.bin");
        Files.write(input.toPath(), content);
        File output = new File(tmp.getRoot(), "output.bin");

        FileClient.main(new String[] { input.getPath(), output.getPath() });

        assertArrayEquals(content, Files.readAllBytes(output.toPath()));
    }
}
