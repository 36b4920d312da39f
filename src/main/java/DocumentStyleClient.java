/*
 * Sends a fixed purchase-order XML document to a document-style SOAP service and prints the
 * request and response envelopes. The order text is parsed into a DOM document and placed directly
 * in the body of a hand-built envelope, so that envelope is sent as built rather than as RPC
 * parameters. If anything fails, the catch block reads the response message kept in the call's
 * message context and prints the fault code when the first body element is a SOAP fault.
 */
import java.io.StringReader;
import java.net.URL;

import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.message.SOAPFault;
import org.apache.axis.utils.XMLUtils;
import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.InputSource;

public class DocumentStyleClient {
	
	public static void main(String[] args) {

        SOAPEnvelope resEnv = null;
		SOAPEnvelope env = new SOAPEnvelope();
		
		// Declared outside the try so the catch block can still reach the call's message context
		// after a failed invoke.
		Call call = null;
		
		try {
            
            // Set endpoint URI
            String endpointUri = "http://localhost:8080/axis/services/DocumentStyleService";

            // Create service and call objects
            Service  service = new Service();
            call = (Call) service.createCall();
        
            // Set the target service and style
            call.setTargetEndpointAddress( new URL(endpointUri) );
            // Document style makes the service receive the PurchaseOrder element itself as a body
            // entry, which the service matches by local name.
            call.setOperationStyle("document");
                       
            // Insert Document into soap body
			String s = "";
			s = s + "<?xml version=\"1.0\"?>";
			s = s + "<PurchaseOrder>";
			s = s + "<Item>XML Book</Item>";
			s = s + "<StockID>ISB-12345</StockID>";
			s = s + "<Quantity>2</Quantity>";
			s = s + "<TotalPrice>125.12</TotalPrice>" ;
			s = s + "</PurchaseOrder>";
		
				
			StringReader sr = new StringReader(s);
			InputSource is = new InputSource(sr);
			DOMParser parser = new DOMParser();
			parser.parse(is);
	        
			// The envelope must hold the order before it is printed and sent, so this step comes
			// first.
			env.getBody().addDocument(parser.getDocument());
			
			// Print out the request XML
			System.out.println("\n============= Request ==============");
	        XMLUtils.PrettyElementToStream(env.getAsDOM(), System.out);           

	        // Invoke
	        resEnv = call.invoke(env);         
                         
            // Print out the response XML
            System.out.println("\n============= Response ==============");
            XMLUtils.PrettyElementToStream(resEnv.getAsDOM(), System.out);
                        
        } 
        catch (Exception e) {
            e.printStackTrace();
            
            // Stays null when the response message cannot be read, which makes the instanceof test
            // below false, so no fault line is printed.
            SOAPBodyElement sbe = null;
            try
            {
                MessageContext mc = call.getMessageContext();
                Message msg = mc.getResponseMessage();
                SOAPEnvelope senv = msg.getSOAPEnvelope();
                System.out.println("\n============= Response Fault==============");
                XMLUtils.PrettyElementToStream(senv.getAsDOM(), System.out);
		        sbe = senv.getFirstBody();
            }
            catch (Exception e1) {e1.printStackTrace(); }

		    if (sbe instanceof SOAPFault) 
		    {
		        SOAPFault sf = (SOAPFault) sbe;
			    String code = sf.getFaultCode().toString();
			           			
			    System.out.println("First Body element is a fault, code = " + code);               		
		    }
        }
	}
}
