/*
 * Handles document-style purchase-order requests as an Axis handler, answering each with a new
 * envelope that holds a PurchaseOrderResponse document. invoke walks the request's body entries
 * and hands each PurchaseOrder entry to processPurchaseOrder, which returns the response XML as a
 * string. invoke then parses that string with Xerces and sets it as the context's response
 * message. Any failure, including a request with no PurchaseOrder, leaves through the catch block
 * as an AxisFault.
 */
import java.io.StringReader;
import java.rmi.dgc.VMID;
import java.util.Iterator;
import java.util.Vector;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.InputSource;

public class DocumentStyleService extends BasicHandler
{
    public void invoke(MessageContext msgContext) throws AxisFault 
    {
        String message = null;

        try {
            // Get the incoming soap message envelope
            SOAPEnvelope se = msgContext.getRequestMessage().getSOAPEnvelope();
            
            // Get the body elements from the soap envelope
            Vector bodies = se.getBodyElements();

            // For all body elements
            for (int i=0; i<=bodies.size()-1; i++) {

                // Get the SOAPBodyElement
                SOAPBodyElement sbe = (SOAPBodyElement) bodies.get(i);
                
                // Process the PurchaseOrder
                System.out.println(">>> " + sbe.getLocalName());
                // Names are compared ignoring case, so purchaseorder also matches. If several
                // entries match, each one is processed, but only the last response is kept because
                // message is overwritten.
                if (sbe.getLocalName().equalsIgnoreCase("PurchaseOrder")) {
                    message = processPurchaseOrder(sbe);
                }
            }
            
            // message stays null only when no entry matched. The fault thrown here is also an
            // Exception, so it passes through the catch block below before reaching Axis.
            if (message == null) {
                throw new AxisFault("No PurchaseOrder element in the request!");
            }

            // Insert the message into the response soap envelope
            StringReader sr = new StringReader(message);
		    InputSource is = new InputSource(sr);
		    DOMParser parser = new DOMParser();
		    parser.parse(is);
            
            SOAPEnvelope env = new SOAPEnvelope();
		    
            env.getBody().addDocument(parser.getDocument());
            
            msgContext.setResponseMessage(new Message(env));

        } catch (Exception e) { 
            e.printStackTrace();
            // Every exception, such as a number format error from processPurchaseOrder or a parse
            // error in the response text, is turned into an AxisFault that Axis returns to the
            // caller.
            throw AxisFault.makeFault(e);
        }
    }
    
    /* ******************************* */
    /* Process Purchase Order          */
    /* ******************************* */
    private String processPurchaseOrder(SOAPBodyElement sbe)
    {
        String item = null;
        String stockid = null;
        int quantity = 0;
        double total = 0.0;
        
        // A new VMID is created on every call and returned as TranID, so each processed order gets
        // its own identifier.
        String tran = new VMID().toString();
        
        // If the name does not match, no fields are read, but a Processed response is still built.
        if (sbe.getLocalName().equalsIgnoreCase("PurchaseOrder"))
        {
            // Process purchase order elements
            Iterator i = sbe.getChildElements();        
            while(i.hasNext()) { 
                MessageElement me = (MessageElement) i.next();
            
                // Process each element                
                if (me.getLocalName().equalsIgnoreCase("item")) 
                {
                    item = me.getValue();
                    System.out.println(">>> Item : " + item);
                }
                else if (me.getLocalName().equalsIgnoreCase("StockID")) 
                {
                    stockid = me.getValue();
                    System.out.println(">>> Stock ID : " + stockid);
                }
                else if (me.getLocalName().equalsIgnoreCase("Quantity")) 
                {
                    // Non-numeric text such as 2.5 makes parseInt throw, and invoke's catch then
                    // turns that into a fault. The client's order gives 2.
                    quantity = Integer.parseInt(me.getValue());
                    System.out.println(">>> Quantity : " + quantity);
                }
                else if (me.getLocalName().equalsIgnoreCase("TotalPrice")) 
                {
                    total = Double.parseDouble(me.getValue());
                    System.out.println(">>> Total Price : " + total);
                }
            }
        }
        
        // Construct Return Message
        String s = "";
		s = s + "<?xml version=\"1.0\"?>";
		s = s + "<PurchaseOrderResponse>";
		s = s + "<TranID>" + tran + "</TranID>";
		s = s + "<Status>Processed</Status>" ;
		s = s + "</PurchaseOrderResponse>";
         
        System.out.println(">>> Purchase Order received and processed. Details: " + s);     
        
        return(s);
    }     
}
