/*
 * Server side of the CORBA file service. It creates an ORB, connects a FileServant to it, and
 * publishes the servant's reference as one line of text in FileInterface.ior. It then blocks in
 * orb.run serving requests, so it must be started before any client and kept running.
 */
import java.io.FileWriter;
import java.io.PrintWriter;

import org.omg.CORBA.ORB;

/**
 * Starts the CORBA file service: connects a FileServant to the ORB and writes its stringified
 * reference to FileInterface.ior in the working directory, where FileClient reads it.
 */
public class FileServer {

    public static void main(String[] args) {

        try {
            ORB orb = ORB.init(args, null);

            FileServant servant = new FileServant();
            orb.connect(servant);

            PrintWriter ior = new PrintWriter(new FileWriter("FileInterface.ior"));
            // The file is closed before orb.run because run does not return; the trailing newline
            // from println is what CorbaFileServiceTest waits for.
            ior.println(orb.object_to_string(servant));
            ior.close();

            System.out.println("FileServer ready, reference written to FileInterface.ior");
            orb.run();
        }
        catch (Exception e) {
            System.err.println("FileServer Error: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
