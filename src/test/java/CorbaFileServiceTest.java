/*
 * Runs FileServer on a daemon thread and polls for its IOR file, up to 300 checks 100 ms apart,
 * about 30 seconds. It treats the file as complete once it ends with the newline println writes.
 * FileClient then downloads 50000 seeded random bytes, which must match exactly. A missing file
 * and a file outside the served folder must leave no output.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Starts FileServer as its README command does and downloads a file with FileClient. */
public class CorbaFileServiceTest {

    /** Inside the server's working directory, the only folder FileServant serves files from. */
    @Rule public TemporaryFolder tmp = new TemporaryFolder(new File("target"));
    /**
     * Lives in the system temporary directory, outside the server's working directory.
     */
    @Rule public TemporaryFolder outside = new TemporaryFolder();

    @Test
    public void clientDownloadsTheFileThroughTheStub() throws Exception {
        File ior = new File("FileInterface.ior");
        // Deleting any file left from an earlier run keeps the wait loop from using a stale
        // reference.
        ior.delete();
        Thread server = new Thread(() -> FileServer.main(new String[0]));
        // orb.run never returns, so a daemon thread is what lets the JVM exit when the tests
        // finish.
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

        // A missing file or one outside the folder is an error, not an empty download
        File notWritten = new File(tmp.getRoot(), "notWritten.bin");
        FileClient.main(new String[] { new File(tmp.getRoot(), "missing").getPath(), notWritten.getPath() });
        FileClient.main(new String[] { outside.newFile("outside.bin").getPath(), notWritten.getPath() });
        // Both failing calls share one output path, so one check covers both.
        assertFalse(notWritten.exists());
    }
}
