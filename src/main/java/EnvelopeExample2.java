/*
 * Requests a file from the same download endpoint as a SOAP 1.2 call with the same authentication
 * header, prints the response envelope and writes the returned bytes to the output path. Unlike
 * the first example, EnvelopeManager runs only on failure. In that case the catch block takes the
 * message context from the static call, prints the fault response and lets EnvelopeManager report
 * the header count and the fault code.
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
import org.apache.axis.soap.SOAPConstants;
import org.apache.axis.utils.XMLUtils;

// Example 2 : 
// Display SOAP headers and body elements before and after invoking a web service.

public class EnvelopeExample2 {
    
    /**
     * Static so the catch block in main can still reach the call and its message context after
     * invoke throws.
     */
    static Call call = null;
	
	public static void main(String[] args) {

	    File	file;
	    BufferedOutputStream bos;
	    
	    // Verify parameters
	    if (args.length < 2) {
	        System.out.println("Usage: FileTransferReponse fileToDownload outputFilename");
	        System.exit(-1);
	    }

	    try {

            // Web Service Endpoint
	        String serviceUrl = "http://localhost:8080/axis/services/FileDownloadService";
	        String wsdl = serviceUrl + "?wsdl"; 
            		
            String serviceName = "FileDownloadService";
            String portName = "FileDownloadService";
            
            // Set soap header
            String namespace = "http://localhost:8080/axis/services/FileDownloadService"; 
            SOAPHeaderElement header = new SOAPHeaderElement
                (XMLUtils.StringToElement(namespace,"authentication", ""));
            header.setRole("http://manager");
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
		    call  = (Call) service.createCall();
		    // Makes the request a SOAP 1.2 envelope instead of the default 1.1.
		    call.setSOAPVersion(SOAPConstants.SOAP12_CONSTANTS); 
		            
        	// Set target addresses
		    call.setTargetEndpointAddress( new URL(serviceUrl) );
            // The operation name is downloadf, not the downloadFile used in the first example; the
            // service matches on this name.
            call.setOperationName( new QName("http://soapinterop.org/", "downloadf") );

            call.addHeader(header);
            
            // Invoke
            byte[] theFile = (byte[]) call.invoke(new Object[] { args[0] });
            
			// Display soap header and body
			MessageContext mc = call.getMessageContext();
			System.out.println("\n============= Response ==============");
            XMLUtils.PrettyElementToStream(mc.getResponseMessage().getSOAPEnvelope().getAsDOM(), System.out);
            
            // Write the file
            file = new File(args[1]);
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(theFile, 0, theFile.length);
            bos.flush();
            bos.close();
        }
        catch (Exception e) {
            
            // If invoke failed, the context's response message holds the fault envelope. If the
            // call was never created, call is null here and the inner catch prints a stack trace
            // instead.
            MessageContext mc = null;
            try
            {
                mc = call.getMessageContext();
            
                System.out.println("\n============= Response Fault==============");
                XMLUtils.PrettyElementToStream(mc.getResponseMessage().getSOAPEnvelope().getAsDOM(), System.out);
                
                // Call Handler
			    EnvelopeManager emgr = new EnvelopeManager();
			    // Runs after the fault is printed and reports how many headers the request carried
			    // and the fault code from the response body.
			    emgr.invoke(mc);
            
            } catch (Exception e1) { e1.printStackTrace(); }

        }
	}
}
