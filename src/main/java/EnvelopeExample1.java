/*
 * Downloads a file through a dynamic Axis call, prints the request envelope, then passes the
 * call's message context to EnvelopeManager, which reports the header count and any fault in the
 * response. The request carries a custom authentication header with username and password
 * children, addressed to a role and not marked mustUnderstand. The returned bytes are written to
 * the path given as the second argument.
 */
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.axis.MessageContext;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.SOAPHeaderElement;
import org.apache.axis.utils.XMLUtils;

// Example 1 : 
// Display SOAP headers and body elements before and after invoking a web service.

public class EnvelopeExample1 {
	
	public static void main(String[] args) {

	    File	file;
	    BufferedOutputStream bos;
	    
	    // Both the remote file name and the local output path are required; with fewer arguments
	    // the program exits with status -1.
	    if (args.length < 2) {

	        System.out.println("Usage: FileTransferRequest fileToDownload outputFilename");
	        System.exit(-1);
	    }

	    try {

            // Web Service Endpoint
	        String serviceUrl = "http://localhost:8080/axis/services/FileDownloadService";
	        String wsdl = serviceUrl + "?wsdl"; 
            		
            String serviceName = "FileDownloadService";
            String portName = "FileService";
            
            // Set soap header
            String namespace = "http://localhost:8080/axis/services/FileDownloadService"; 
            SOAPHeaderElement header = new SOAPHeaderElement
                (XMLUtils.StringToElement(namespace,"authentication", ""));
            header.setRole("http://manager");
            // With mustUnderstand false, a receiver that does not process this header may ignore
            // it instead of faulting.
            header.setMustUnderstand(false);
            MessageElement me = null;
            me = new MessageElement(namespace, "username");
            me.addTextNode("admin");
            header.addChild(me);
            me = new MessageElement(namespace, "password");
            me.addTextNode("admin");
            header.addChild(me);
           
	        // Build the call through Dynamic Invocation Interface (DII) for web service
		    Service  service = new Service();
		    Call    call = (Call) service.createCall();
		            
        	// Set target addresses
		    call.setTargetEndpointAddress( new URL(serviceUrl) );
            call.setOperationName( new QName("http://soapinterop.org/", "downloadFile") );

            call.addHeader(header);
            
            // Invoke
            byte[] theFile = (byte[]) call.invoke(new Object[] { args[0] });
            
			// Display soap header and body
			MessageContext mc = call.getMessageContext();
			System.out.println("\n============= Request ==============");
            // Read from the message context after invoke, which still holds the request message
            // sent by that call.
            XMLUtils.PrettyElementToStream(mc.getRequestMessage().getSOAPEnvelope().getAsDOM(), System.out);
            
            // Call Handler
	        EnvelopeManager emgr = new EnvelopeManager();
	        emgr.invoke(mc);
            
            // Create the file
            file = new File(args[1]);
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(theFile, 0, theFile.length);
            bos.flush();
            bos.close();
        }
        catch (Exception e) {
            // A fault from invoke lands here before the output file is created, so nothing is
            // written and EnvelopeManager is not run for it.
            System.err.println(e.toString());
        }
	}
}
