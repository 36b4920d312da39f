/**
 * The bean that FileDownloadEncoded.getFileAttribute returns; Axis's bean serializer maps it to
 * {urn:FileAttribute}FileAttribute through these getters and setters.
 */
public class FileAttribute
{
    /**
     * Raw bytes of the file, carried whole inside the bean rather than streamed.
     */
    private byte[] fileContent;
    /**
     * A long, so sizes past the int range do not overflow.
     */
    private long fileSize;
    /**
     * Kept as formatted text, not a date type; the tests expect the form dd-MM-yyyy:HH mm ss, for
     * example 05-03-2024:15 20 30.
     */
    private String creationDate;
    private String filename;

    public byte[] getFileContent() { return fileContent; }
    public void setFileContent(byte[] fileContent) { this.fileContent = fileContent; }

    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }

    public String getCreationDate() { return creationDate; }
    public void setCreationDate(String creationDate) { this.creationDate = creationDate; }

    public String getFilename() { return filename; }
    public void setFilename(String filename) { this.filename = filename; }
}
