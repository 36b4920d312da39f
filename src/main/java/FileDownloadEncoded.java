/*
 * Offers the same guarded whole-file download as FileDownload under the name downloadFileEncoded.
 * getFileAttribute bundles that content with the file's size, last-modified time and path in a
 * FileAttribute. It rejects directories and missing files first, then calls downloadFileEncoded
 * for the bytes, so the working-directory check applies to it too.
 */
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.rmi.dgc.VMID;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.axis.AxisFault;
import org.apache.axis.message.SOAPHeaderElement;

public class FileDownloadEncoded 
{

    public byte[] downloadFileEncoded(String filename) throws AxisFault 
    {
        byte[] theFile;
        File file;
	    BufferedInputStream bis;
        
        file = new File(filename);
        // A missing file has length 0, which gives an empty buffer; the FileInputStream below then
        // throws and the caller gets a fault.
        theFile = new byte[(int) file.length()];
        
        System.out.println("FileService: Downloading encoding file...");
        
        try {
            // Serve only files inside the server's working directory
            if (!file.getCanonicalFile().toPath().startsWith(new File("").getCanonicalFile().toPath())) {
                throw new Exception("File specified is outside the download folder!");
            }
            bis = new BufferedInputStream(new FileInputStream(filename));
            bis.read(theFile, 0, theFile.length);
            bis.close();
        
            System.out.println("FileService: File Encoded Downloaded.");
        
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
    
    // To handle a more complicated parameter in each SOAP message
    public FileAttribute getFileAttribute(String filename) throws AxisFault {
        FileAttribute fa = new FileAttribute();
        
        File file;
        file = new File(filename);
        
        try {
        
            // Checked before existence because a directory also exists; this order gives the more
            // specific message.
            if (file.isDirectory()) {
                throw new Exception("File specified is a directory name!");
            }
            if (!file.exists()) {
                throw new Exception("File specified does not exist!");
            }
     
            // A fault from downloadFileEncoded is caught below and replaced by a new AxisFault
            // with only its message, so the FaultID header is not passed on.
            fa.setFileContent(downloadFileEncoded(filename));

            long sz = file.length();
            fa.setFileSize(sz);
       
            // The pattern gives day-month-year, a colon, then hours, minutes and seconds separated
            // by spaces, taken from the last-modified time in the default time zone.
            String s = (new SimpleDateFormat("dd-MM-yyyy:HH mm ss")).
                format(new Date(file.lastModified()));
          
            fa.setCreationDate(s);
            fa.setFilename(file.getPath());
            
	    } catch (Exception e) {
           
            AxisFault af = new AxisFault();
            af.setFaultString(e.getMessage());
            
            throw af;
        }
        
        return(fa);
    }

}
