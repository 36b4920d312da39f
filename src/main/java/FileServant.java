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
        theFile = new byte[(int) file.length()];
        
        try {

            bis = new BufferedInputStream(new FileInputStream(filename));
            bis.read(theFile, 0, theFile.length);
            bis.close();
        
        } catch (Exception e) {
            System.out.println("FileServant Error: " + e.getMessage());
            e.printStackTrace();
        }
    
	    return(theFile);
    
    }
}
