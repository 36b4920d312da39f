/**
 * Client-side proxy for FileInterface. downloadFile marshals the file name, invokes the remote
 * operation and reads a ulong length, then allocates that many bytes and fills them from the
 * reply. An ApplicationException becomes MARSHAL, and a RemarshalException retries the whole call
 * recursively. The reply stream is released in finally on every path.
 */
public class _FileInterfaceStub extends org.omg.CORBA.portable.ObjectImpl implements FileInterface
{

	public byte[] downloadFile (String fname)
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request ("downloadFile", true);
			$out.write_string (fname);
			$in = _invoke ($out);
			byte $result[] = new byte[$in.read_ulong ()];
			$in.read_octet_array ($result, 0, $result.length);
			return $result;
		} catch (org.omg.CORBA.portable.ApplicationException $ex) {
			$in = $ex.getInputStream ();
			throw new org.omg.CORBA.MARSHAL ($ex.getId ());
		} catch (org.omg.CORBA.portable.RemarshalException $rm) {
			return downloadFile (fname);
		} finally {
			_releaseReply ($in);
		}
	} // downloadFile

	private static String[] __ids = { FileInterfaceHelper.id () };

	public String[] _ids ()
	{
		return __ids.clone ();
	}

} // class _FileInterfaceStub
