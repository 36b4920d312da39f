/*
 * End-to-end tests of the SOAP clients. A single SimpleAxisServer is started once for the class on
 * port 8080, and a 20000-byte file of seeded random bytes is written into a class-wide temporary
 * folder under target. Each test calls a client's main through a method reference while System.out
 * is captured, then asserts on the printed text and, for downloads, on a byte-for-byte copy of the
 * input. The error cases check that the faults for missing files, directories and paths outside
 * the folder are printed, and that no output file appears.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Random;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each SOAP client's main against Axis's own SimpleAxisServer on port 8080, deployed from
 * the project's server-config.wsdd.
 */
public class AxisClientsTest {

    /**
     * A functional interface, so static main methods that throw checked exceptions can be passed
     * as method references.
     */
    interface Main { void run(String[] args) throws Exception; }

    /** Inside the server's working directory, the only folder the services serve files from. */
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder(new File("target"));
    /**
     * Created in the system temporary directory, so its files lie outside target and should be
     * refused by the services.
     */
    @ClassRule public static TemporaryFolder outside = new TemporaryFolder();

    static SimpleAxisServer server;
    /**
     * Seed 7 makes the content the same on every run, so a failing comparison can be reproduced.
     */
    static byte[] content = new byte[20000];
    static String input;

    @BeforeClass
    public static void startServer() throws Exception {
        new Random(7).nextBytes(content);
        input = tmp.newFile("input.bin").getPath();
        Files.write(new File(input).toPath(), content);
        server = new SimpleAxisServer();
        // The port is fixed; if 8080 is busy, the ServerSocket constructor throws and every test
        // in the class fails during setup.
        server.setServerSocket(new ServerSocket(8080));
        server.start(true);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs a client's main and returns what it printed. */
    static String run(Main main, String... args) throws Exception {
        // The original stream is saved and restored in finally, so a client that throws cannot
        // leave System.out redirected for later tests.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush pushes each println straight into the buffer, so nothing is lost when toString
        // is called.
        System.setOut(new PrintStream(printed, true));
        try {
            main.run(args);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** Runs a downloading client on the input file and checks the file it writes. */
    static String download(Main main) throws Exception {
        // tmp is shared by the whole class, so System.nanoTime keeps the output names of repeated
        // downloads from colliding.
        File output = new File(tmp.getRoot(), "output" + System.nanoTime());
        String printed = run(main, input, output.getPath());
        assertArrayEquals(content, Files.readAllBytes(output.toPath()));
        return printed;
    }

    @Test
    public void rpcClientsDownloadTheFile() throws Exception {
        download(FileTransferClient::main);
        download(FileTransferRequest::main);
        download(FileTransferParameters::main);
        // EnvelopeExample1 must both download the file and report that the response carried one
        // header.
        assertTrue(download(EnvelopeExample1::main).contains("There are 1 headers."));
    }

    @Test
    public void soap12ClientDownloadsOrPrintsTheFaultWithItsId() throws Exception {
        download(FileTransferReceiverFault::main);

        // A path that does not exist must produce a fault whose printed form includes its FaultID.
        String printed = run(FileTransferReceiverFault::main,
            new File(tmp.getRoot(), "missing").getPath(), new File(tmp.getRoot(), "unused").getPath());
        assertTrue(printed.contains("Response Fault"));
        assertTrue(printed.contains("FaultID"));

        File output = new File(tmp.getRoot(), "notWritten");
        // The input exists but lies outside the served folder; the fault must be printed and the
        // output path must never be created.
        printed = run(FileTransferReceiverFault::main, outside.newFile("outside.txt").getPath(), output.getPath());
        assertTrue(printed.contains("File specified is outside the download folder!"));
        assertFalse(output.exists());
    }

    @Test
    public void unknownOperationComesBackAsAFault() throws Exception {
        // EnvelopeExample2 is expected to receive a fault whose first body element is a fault
        // code.
        String printed = run(EnvelopeExample2::main, input, new File(tmp.getRoot(), "unused").getPath());
        assertTrue(printed.contains("Response Fault"));
        assertTrue(printed.contains("First body element is a fault code"));
    }

    @Test
    public void encodedServiceReturnsAFileAttributeOrFaultsOnADirectory() throws Exception {
        // This client takes only the file to describe and writes nothing, so success is judged by
        // the request echo and the absence of a fault.
        String printed = run(FileTransferRequestEncoding::main, input);
        assertTrue(printed.contains("============= Request"));
        assertFalse(printed.contains("Response Fault"));

        // The served folder itself is a directory, which the service must reject with a fault
        // rather than return attributes.
        printed = run(FileTransferRequestEncoding::main, tmp.getRoot().getPath());
        assertTrue(printed.contains("Response Fault"));
        assertTrue(printed.contains("File specified is a directory name!"));

        printed = run(FileTransferRequestEncoding::main, outside.newFile("outside.bin").getPath());
        assertTrue(printed.contains("File specified is outside the download folder!"));
    }

    @Test
    public void fileAttributeDatesTheFileByDayMonthYear() throws Exception {
        File file = tmp.newFile("dated.txt");
        // The last-modified time is set from local time, so 05-03-2024 15:20:30 must come back as
        // 05-03-2024:15 20 30 when formatted in the same zone.
        file.setLastModified(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse("05-03-2024 15:20:30").getTime());
        assertEquals("05-03-2024:15 20 30", new FileDownloadEncoded().getFileAttribute(file.getPath()).getCreationDate());
    }

    @Test
    public void documentStyleServiceProcessesThePurchaseOrder() throws Exception {
        String printed = run(DocumentStyleClient::main);
        // (?s) lets . match newlines, so the tags may span lines, and \s* allows whitespace around
        // Processed.
        assertTrue(printed.matches("(?s).*<PurchaseOrderResponse>.*<Status>\\s*Processed\\s*</Status>.*"));
    }
}
