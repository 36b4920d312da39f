/**
 * Server-side skeleton for FileInterface. _invoke accepts only the downloadFile operation and
 * answers anything else with BAD_OPERATION. It reads the file name, calls the subclass's
 * downloadFile, and replies with the length as a ulong followed by the bytes, which is the layout
 * _FileInterfaceStub reads back. _ids hands out a copy, so callers cannot alter the shared array.
 */
public abstract class _FileInterfaceImplBase extends org.omg.CORBA.portable.ObjectImpl
	implements FileInterface, org.omg.CORBA.portable.InvokeHandler
{
	public org.omg.CORBA.portable.OutputStream _invoke (String $method,
				org.omg.CORBA.portable.InputStream in,
				org.omg.CORBA.portable.ResponseHandler $rh)
	{
		if (!$method.equals ("downloadFile"))
			throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// byte[] downloadFile (in string fname): the result goes out as a sequence<octet>
		String fname = in.read_string ();
		byte $result[] = this.downloadFile (fname);
		org.omg.CORBA.portable.OutputStream out = $rh.createReply ();
		out.write_ulong ($result.length);
		out.write_octet_array ($result, 0, $result.length);
		return out;
	}

	private static String[] __ids = { FileInterfaceHelper.id () };

	public String[] _ids ()
	{
		return __ids.clone ();
	}

} // class _FileInterfaceImplBase
