/**
 * Declares the single file-service operation: return a named file's contents as bytes.
 */
public interface FileInterfaceOperations
{
	byte [] downloadFile (String fname);
} // interface FileInterfaceOperations
