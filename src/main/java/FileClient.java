/*
 * Command-line client for the CORBA file service. It reads the stringified reference from the
 * first line of FileInterface.ior, turns it back into an object, narrows it to FileInterface, asks
 * for the file named by the first argument and writes the returned bytes to the path in the
 * second. FileServer must already be running and must have written that file. Any failure is
 * printed to stderr, and the ORB is shut down in every case.
 */
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;

import org.omg.CORBA.ORB;

/**
 * Downloads a file from the CORBA file service, reached through the reference that FileServer
 * wrote to FileInterface.ior in the working directory.
 */
public class FileClient {

    public static void main(String[] args) {

        if (args.length < 2) {
            System.out.println("Usage: FileClient fileToDownload outputFilename");
            System.exit(-1);
        }

        ORB orb = ORB.init(args, null);
        try {
            BufferedReader br = new BufferedReader(new FileReader("FileInterface.ior"));
            String ior = br.readLine();
            br.close();

            // narrow checks that the object really supports FileInterface before any remote call
            // is made.
            FileInterface fileRef = FileInterfaceHelper.narrow(orb.string_to_object(ior));
            // The output file is opened only after this call returns, so a failed download leaves
            // no output file behind.
            byte[] theFile = fileRef.downloadFile(args[0]);

            // Write the file
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(args[1]));
            bos.write(theFile, 0, theFile.length);
            bos.flush();
            bos.close();
        }
        catch (Exception e) {
            System.err.println(e.toString());
        }
        finally {
            // Runs on both the success and the error path, so the ORB's resources are always
            // released.
            orb.destroy();
        }
    }
}
