/*
 * Serves a file's bytes as a SOAP operation. The requested path is turned into its canonical form,
 * checked against the working directory, and read whole into a buffer sized from the file length.
 * Any failure becomes an AxisFault whose fault string is the exception message and which carries a
 * FaultID header holding a fresh VMID.
 */
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.rmi.dgc.VMID;

import org.apache.axis.AxisFault;
import org.apache.axis.message.SOAPHeaderElement;

public class FileDownload {

    public byte[] downloadFile(String filename) throws AxisFault {
        
        File	file;
	    BufferedInputStream bis;
        byte[] theFile;
        
        // Size the buffer to the file length
        file = new File(filename);
        theFile = new byte[(int) file.length()];
        
        System.out.println("FileService: Downloading file...");
        
        try {
            // Serve only files inside the server's working directory
            if (!file.getCanonicalFile().toPath().startsWith(new File("").getCanonicalFile().toPath())) {
                throw new Exception("File specified is outside the download folder!");
            }
            bis = new BufferedInputStream(new FileInputStream(filename));
            bis.read(theFile, 0, theFile.length);
            bis.close();
        
            System.out.println("FileService: File Downloaded.");

        } catch (Exception e) {
            
            System.out.println("FileService Error: " + e.getMessage());
           
            AxisFault fault = new AxisFault();
            fault.setFaultString(e.getMessage());
            
            String tranid = new VMID().toString();
            fault.addHeader(new SOAPHeaderElement("", "FaultID", tranid));
           
            throw fault;
        }
    
	    return(theFile);
    }
}
