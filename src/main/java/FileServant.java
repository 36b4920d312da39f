/*
 * CORBA servant implementing downloadFile with the same working-directory check and whole-file
 * read as the SOAP service. Any failure, such as a path outside that directory or a missing file,
 * reaches the client as a BAD_PARAM system exception carrying the original message.
 */
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

public class FileServant extends _FileInterfaceImplBase 
{

    public byte[] downloadFile(String filename)
    {
        byte[] theFile;
        File file;
	    BufferedInputStream bis;
        
        // Size the buffer to the file length
        file = new File(filename);
        // Sized before the try, so a missing file gives an empty buffer and then fails when it is
        // opened.
        theFile = new byte[(int) file.length()];
        
        try {

            // Serve only files inside the server's working directory
            if (!file.getCanonicalFile().toPath().startsWith(new File("").getCanonicalFile().toPath())) {
                throw new Exception("File specified is outside the download folder!");
            }
            bis = new BufferedInputStream(new FileInputStream(filename));
            bis.read(theFile, 0, theFile.length);
            bis.close();
        
        } catch (Exception e) {
            System.out.println("FileServant Error: " + e.getMessage());
            e.printStackTrace();
            throw new org.omg.CORBA.BAD_PARAM(e.getMessage());
        }
    
	    return(theFile);
    
    }
}
