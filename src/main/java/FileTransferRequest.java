/*
 * Downloads a file from a SOAP service through an Axis dynamic Call, sending an authentication
 * header with the request. The endpoint and downloadFile operation are set, a header block with
 * username and password child elements is attached, and args[0] is sent as the only argument. The
 * reply is cast to a byte array, the request that was sent is pretty-printed, and the bytes are
 * written to the path in args[1]. A try/finally closes the output stream even if the write fails.
 * Any exception ends as one line on standard error.
 */
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.apache.axis.utils.XMLUtils;

public class FileTransferRequest {
    public static void main(String[] args) {
        // Two arguments are needed: the remote file name for the call and the local path for the
        // bytes.
        if (args.length < 2) {
            System.out.println(
                "Usage: FileTransferRequest " +
                "fileToDownload outputFilename");
            System.exit(-1);
        }

        try {
            String endpoint =
                "http://localhost:8080/axis/services/FileDownloadService";
            String wsdlEndpoint = endpoint + "?wsdl";
            String serviceName = "FileDownloadService";
            String portName = "FileService";
            String wsdlTargetNamespace = 
                "http://localhost:8080/axis/services/FileDownloadService";

            org.apache.axis.client.Service service = 
                new org.apache.axis.client.Service();
            org.apache.axis.client.Call call = 
                (org.apache.axis.client.Call) service.createCall();

            //set the target endpoint address
            call.setTargetEndpointAddress(new java.net.URL(endpoint));
            
            //set the operation name
            javax.xml.namespace.QName opName = 
                new javax.xml.namespace.QName(
                    "http://soapinterop.org/", "downloadFile");
            call.setOperationName(opName);

            // The header element is built from a namespace, the local name "authentication" and an
            // empty prefix. The role and mustUnderstand settings below decide who should process
            // it and whether ignoring it is allowed.
            org.apache.axis.message.SOAPHeaderElement mySOAPHeaderBlock = new org.apache.axis.message.SOAPHeaderElement(XMLUtils.StringToElement("http://localhost:8080/axis/services/FileDownloadService", "authentication", ""));
            mySOAPHeaderBlock.setRole("http://manager");
            mySOAPHeaderBlock.setMustUnderstand(false);

            org.apache.axis.message.MessageElement el1 = new org.apache.axis.message.MessageElement("http://localhost:8080/axis/services/FileDownloadService","username");
            el1.addTextNode("admin");
            org.apache.axis.message.MessageElement el2 = new org.apache.axis.message.MessageElement("http://localhost:8080/axis/services/FileDownloadService","password");
            el2.addTextNode("YOUR_PASSWORD");
            mySOAPHeaderBlock.addChild(el1);
            mySOAPHeaderBlock.addChild(el2);
            // The header joins the Call's outgoing headers and must be added before invoke to be
            // sent.
            call.addHeader(mySOAPHeaderBlock);

            // make the call
            byte[] ret = (byte[]) call.invoke(new Object[] {
                        args[0]
                    });


                    // Get the request message
                    org.apache.axis.Message requestMessage = null; 
                    // The context is read after invoke, so its request message shows the full
                    // envelope including the authentication header.
                    org.apache.axis.MessageContext msgContext = 
                        call.getMessageContext();

                    requestMessage = msgContext.getRequestMessage();

                    // Print the request message
                    System.out.println("\n============= Request ==============");
                    org.apache.axis.utils.XMLUtils.PrettyElementToStream(
                    requestMessage.getSOAPEnvelope().getAsDOM(), System.out);

        	 // The file is created or truncated only after a successful reply.
        	 File f = new File(args[1]);
             BufferedOutputStream bOut =
                 new BufferedOutputStream(new FileOutputStream(f));

            // Write the transfer to disk
             try {
                 // ret.length is the full reply size, so the entire download is written in one
                 // call. An empty array produces an empty file.
                 bOut.write(ret, 0, ret.length);
                 bOut.flush();
             } finally {
                 // Closing in finally releases the file handle even when write or flush throws.
                 // The exception still reaches the outer catch.
                 bOut.close();
             }

        } catch (Exception e) {
            System.err.println(e.toString());
        }
    }
}
