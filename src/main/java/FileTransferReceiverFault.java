/*
 * Calls the downloadFile operation over SOAP 1.2 with an authentication header, then shows the
 * server's reply. On success the response envelope is pretty-printed and the returned bytes are
 * written to the file named by the second argument. On any exception the catch block pulls the
 * response message from the same Call and prints it as a fault, so a SOAP fault returned by the
 * server becomes visible. The Call is kept in a static field so that the catch block can reach it
 * after the try block ends.
 */
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.apache.axis.MessageContext;
import org.apache.axis.utils.XMLUtils;

public class FileTransferReceiverFault {
    /**
     * The field stays null until createCall succeeds. The catch block reads it, so an exception
     * before that point makes the fault printing fail inside its own try.
     */
    static org.apache.axis.client.Call call = null;
    
    public static void main(String[] args) {
        if (args.length < 2) {
            System.out.println(
                "Usage: FileTransferReponse " +
                "fileToDownload outputFilename");
            System.exit(-1);
        }

        try {
            String endpoint =
                "http://localhost:8080/axis/services/FileService";
            String wsdlEndpoint = endpoint + "?wsdl";
            String serviceName = "FileDownloadService";
            String portName = "FileService";
            String wsdlTargetNamespace = 
                "http://localhost:8080/axis/services/FileService";

            org.apache.axis.client.Service service = 
                new org.apache.axis.client.Service();
            call = 
                (org.apache.axis.client.Call) service.createCall();

            // Switching to SOAP 1.2 changes the envelope namespace and the fault format that the
            // response will use.
            call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP12_CONSTANTS);
            //set the target endpoint address
            call.setTargetEndpointAddress(new java.net.URL(endpoint));
            
            //set the operation name
            javax.xml.namespace.QName opName = 
                new javax.xml.namespace.QName(
                    "http://soapinterop.org/", "downloadFile");
            call.setOperationName(opName);

        	 // The header's namespace matches this file's FileService endpoint, and mustUnderstand
        	 // false lets a receiver skip it without faulting.
        	 org.apache.axis.message.SOAPHeaderElement mySOAPHeaderBlock = new org.apache.axis.message.SOAPHeaderElement(XMLUtils.StringToElement("http://localhost:8080/axis/services/FileService", "authentication", ""));
             mySOAPHeaderBlock.setRole("http://manager");
             mySOAPHeaderBlock.setMustUnderstand(false);

             org.apache.axis.message.MessageElement el1 = new org.apache.axis.message.MessageElement("http://localhost:8080/axis/services/FileService","username");
             el1.addTextNode("admin");
             org.apache.axis.message.MessageElement el2 = new org.apache.axis.message.MessageElement("http://localhost:8080/axis/services/FileService","password");
             el2.addTextNode("YOUR_PASSWORD");
             mySOAPHeaderBlock.addChild(el1);
             mySOAPHeaderBlock.addChild(el2);
             // Headers must be attached before invoke in order to be part of the request.
             call.addHeader(mySOAPHeaderBlock);

            // make the call
            byte[] ret = (byte[]) call.invoke(new Object[] {
                        args[0]
                    });


            // Get the response message
            org.apache.axis.Message responseMessage = null; 
            org.apache.axis.MessageContext msgContext = 
                call.getMessageContext();

            // The response message is the envelope returned by the server, read after invoke, not
            // the request that was sent.
            responseMessage = msgContext.getResponseMessage();

            // Print the response message
            System.out.println("\n============= Response ==============");
            org.apache.axis.utils.XMLUtils.PrettyElementToStream(
            responseMessage.getSOAPEnvelope().getAsDOM(), System.out);

        	 // This point is reached only if invoke returned and its result was a byte array.
        	 // Otherwise control goes to the catch block and no file is written.
        	 File f = new File(args[1]);
             BufferedOutputStream bOut =
                 new BufferedOutputStream(new FileOutputStream(f));

            // Write the transfer to disk
             bOut.write(ret, 0, ret.length);
             bOut.flush();
             bOut.close();

        } catch (Exception e) {
        	
          	   // Get the fault message
        	   org.apache.axis.Message fault = null;
          	   // The nested try keeps a failure in printing the fault from escaping main, for
          	   // example when call is still null or no response message was recorded.
          	   try {
    	   MessageContext msgContext = 
               call.getMessageContext();

              // When the server answered with a fault, the response message in the context holds
              // that fault envelope.
              fault = msgContext.getResponseMessage();

               // Print the fault message
               System.out.println("\n============= Response Fault==============");
               org.apache.axis.utils.XMLUtils.PrettyElementToStream(
               fault.getSOAPEnvelope().getAsDOM(), System.out);

            } catch (Exception ex) {
                   // Any error while printing the fault is shown with its full stack trace rather
                   // than one line.
                   ex.printStackTrace();
               }

            }
    	   
    }
}
