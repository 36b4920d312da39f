/*
 * Downloads a file from a SOAP service through the Apache Axis dynamic Call API. The first
 * argument is sent as the only parameter of the downloadFile operation, and the reply is cast to a
 * byte array. The SOAP request that was sent is printed to standard output, and the bytes are then
 * written to the path given as the second argument. Any failure, including a reply that is not a
 * byte array, ends as one line on standard error.
 */
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class FileTransferClient {
    public static void main(String[] args) {
        // Both args[0] and args[1] are read below, so with fewer than two arguments the program
        // exits with a nonzero status before any network work.
        if (args.length < 2) {
            System.out.println(
                "Usage: FileTransferClient " +
                "fileToDownload outputFilename");
            System.exit(-1);
        }

        try {
            String endpoint =
                "http://localhost:8080/axis/services/FileDownloadService";

            org.apache.axis.client.Service service = 
                new org.apache.axis.client.Service();
            // The endpoint and the operation name must both be set on this Call before invoke,
            // since invoke builds the request from them.
            org.apache.axis.client.Call call = 
                (org.apache.axis.client.Call) service.createCall();

            //set the target endpoint address
            call.setTargetEndpointAddress(new java.net.URL(endpoint));
            
            //set the operation name
            javax.xml.namespace.QName opName = 
                new javax.xml.namespace.QName(
                    "http://soapinterop.org/", "downloadFile");
            call.setOperationName(opName);

            // make the call
            byte[] ret = (byte[]) call.invoke(new Object[] {
                        args[0]
                    });

                    // Get the request message
                    org.apache.axis.Message requestMessage = null; 
                    // The context is read only after invoke returns, so its request message is the
                    // envelope that actually went over the wire.
                    org.apache.axis.MessageContext msgContext = 
                        call.getMessageContext();

                    requestMessage = msgContext.getRequestMessage();

                    // Print the request message
                    System.out.println("\n============= Request ==============");
                    org.apache.axis.utils.XMLUtils.PrettyElementToStream(
                    requestMessage.getSOAPEnvelope().getAsDOM(), System.out);

        	 // FileOutputStream creates the file or truncates an existing one. It is opened only
        	 // after a reply arrived and was cast, so a failed call leaves an existing file
        	 // untouched.
        	 File f = new File(args[1]);
             BufferedOutputStream bOut =
                 new BufferedOutputStream(new FileOutputStream(f));

            // Write the transfer to disk
             bOut.write(ret, 0, ret.length);
             bOut.flush();
             bOut.close();

        } catch (Exception e) {
            System.err.println(e.toString());
        }
    }
}
