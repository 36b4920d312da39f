/*
 * Calls the getFileAttribute operation and expects a reply deserialized into a FileAttribute bean.
 * The return type QName is registered with Axis bean serializer and deserializer factories, so a
 * response element of that type becomes a FileAttribute object. An authentication header and the
 * parameter types (an xsd:string input named filename, plus an OUT parameter of the bean type) are
 * set before invoke. On success the sent request is printed. On any exception the server's
 * response, usually a fault, is printed through the static Call field.
 */
import javax.xml.rpc.encoding.XMLType;

import org.apache.axis.MessageContext;
import org.apache.axis.utils.XMLUtils;

public class FileTransferRequestEncoding {
    /**
     * The field is static so the catch block can reach the Call. It stays null if an exception
     * occurs before createCall returns.
     */
    static org.apache.axis.client.Call call = null;
    
    public static void main(String[] args) {
        // Only args[0] is read below, so a single argument passes this check.
        if (args.length < 1) {
            System.out.println(
                "Usage: FileTransferReponse " +
                "fileToDownload outputFilename");
            System.exit(-1);
        }


        try {
            String endpoint =
                "http://localhost:8080/axis/services/FileDownloadEncodedService";
            String wsdlEndpoint = endpoint + "?wsdl";
            String serviceName = "FileDownloadEncodedService";
            String portName = "FileDownloadEncoded";
            String wsdlTargetNamespace = 
                "http://localhost:8080/axis/services/FileDownloadEncodedService";

            org.apache.axis.client.Service service = 
                new org.apache.axis.client.Service();
            call =  
                (org.apache.axis.client.Call) service.createCall();

            //set the target endpoint address
            call.setTargetEndpointAddress(new java.net.URL(endpoint));
            
            //set the operation name
            javax.xml.namespace.QName opName = 
                new javax.xml.namespace.QName(
                    "http://soapinterop.org/", "getFileAttribute");
            // The operation name becomes the body element name in the namespace given here.
            call.setOperationName(opName);

        	 
             // set return type
             javax.xml.namespace.QName rt = 
                 new javax.xml.namespace.QName("urn:FileAttribute", 
                     "FileAttribute");
             // The return type tells Axis which QName to expect for the result. It must match the
             // QName registered in the type mapping below, or the reply cannot be deserialized
             // into the bean.
             call.setReturnType(rt);
             
             
        		    // Registering both factories for the same class and QName lets Axis convert
        		    // FileAttribute to and from XML in either direction. The response element is
        		    // read property by property into a new bean.
        		    call.registerTypeMapping(
        		    		FileAttribute.class, rt,
        		            new org.apache.axis.encoding.ser.BeanSerializerFactory(
        		            		FileAttribute.class,rt),
        		            new org.apache.axis.encoding.ser.BeanDeserializerFactory(
        		            		FileAttribute.class,rt));

            // Unlike the other clients, no role is set on this header, so it has no role
            // attribute. mustUnderstand false still lets the receiver ignore it.
            org.apache.axis.message.SOAPHeaderElement mySOAPHeaderBlock = new org.apache.axis.message.SOAPHeaderElement(XMLUtils.StringToElement("http://localhost:8080/axis/services/FileDownloadEncodedService", "authentication", ""));
             mySOAPHeaderBlock.setMustUnderstand(false);

             org.apache.axis.message.MessageElement el1 = new org.apache.axis.message.MessageElement("http://localhost:8080/axis/services/FileDownloadEncodedService","username");
             el1.addTextNode("admin");
             org.apache.axis.message.MessageElement el2 = new org.apache.axis.message.MessageElement("http://localhost:8080/axis/services/FileDownloadEncodedService","password");
             el2.addTextNode("YOUR_PASSWORD");
             mySOAPHeaderBlock.addChild(el1);
             mySOAPHeaderBlock.addChild(el2);
             call.addHeader(mySOAPHeaderBlock);

            // The filename parameter is declared as xsd:string and is filled from the single
            // element of the invoke argument array.
            call.addParameter("filename", XMLType.XSD_STRING, javax.xml.rpc.ParameterMode.IN);
            // An OUT parameter is not taken from the argument array. It names the value expected
            // back under the FileAttribute type.
            call.addParameter("FileAttribute", rt, javax.xml.rpc.ParameterMode.OUT);

            // make the call
            FileAttribute ret = (FileAttribute) call.invoke(new Object[] {
                        args[0]
                    });

                    // Get the request message
                    org.apache.axis.Message requestMessage = null; 
                    // Reading the context after invoke gives the request exactly as it was sent.
                    org.apache.axis.MessageContext msgContext = 
                        call.getMessageContext();

                    requestMessage = msgContext.getRequestMessage();

                    // Print the request message
                    System.out.println("\n============= Request ==============");
                    org.apache.axis.utils.XMLUtils.PrettyElementToStream(
                    requestMessage.getSOAPEnvelope().getAsDOM(), System.out);

        } catch (Exception e) {
          	   
    	   // Get the fault message
    	   org.apache.axis.Message fault = null;
    	   // The nested try keeps any error while printing the fault from leaving main, such as a
    	   // null call or an absent response message.
    	   try {
    		   MessageContext msgContext = 
                   call.getMessageContext();

                  // After a failed invoke, the response message holds whatever envelope the server
                  // returned, usually the SOAP fault.
                  fault = msgContext.getResponseMessage();

                  // Print the fault message
                  System.out.println("\n============= Response Fault==============");
                  org.apache.axis.utils.XMLUtils.PrettyElementToStream(
                  fault.getSOAPEnvelope().getAsDOM(), System.out);

    	   } catch (Exception ex) {
    		   // A failure here prints a full stack trace, while the original exception from the
    		   // outer try is not printed.
    		   ex.printStackTrace();
    	   }

        }
    }
}
