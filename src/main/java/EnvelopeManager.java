/*
 * Reports on a completed exchange held in a message context. It prints how many headers the
 * request envelope had and, when the response's first body element is a SOAP fault, that fault's
 * code. Any exception, such as a missing response message, is silently dropped, so callers get no
 * sign of failure.
 */
import org.apache.axis.MessageContext;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.message.SOAPFault;

public class EnvelopeManager {

    public void invoke(MessageContext msgContext)
    {
    
        try {
            // Get the request soap envelope
            SOAPEnvelope se1 = msgContext.getRequestMessage().getSOAPEnvelope();
            System.out.println("There are " + se1.getHeaders().size() + " headers.\n");
            
            // Get the response soap envelope
            SOAPEnvelope se2 = msgContext.getResponseMessage().getSOAPEnvelope();
            SOAPBodyElement sbe = se2.getFirstBody();
            
		    if (sbe instanceof SOAPFault) 
		    {
		        SOAPFault sf = (SOAPFault) sbe;
			    String code = sf.getFaultCode().toString();
			           			
			    System.out.println("First body element is a fault code, code =" + code);               		
		    }            
                  
		} catch (Exception e) { }
        
        
	}  
}
