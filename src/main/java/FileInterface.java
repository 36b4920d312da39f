/**
 * CORBA object type for the file service: downloadFile plus the CORBA object and IDL entity
 * contracts.
 */
public interface FileInterface
	extends FileInterfaceOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{ 
} // interface FileInterface
