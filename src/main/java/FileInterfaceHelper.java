/**
 * Static CORBA helpers for FileInterface. They move references into and out of an Any, read and
 * write them on ORB streams, and turn generic object references into FileInterface by wrapping the
 * remote delegate in a _FileInterfaceStub.
 */
public abstract class FileInterfaceHelper
{
	private static String  _id = "IDL:FileInterface:1.0";

	public static void insert (org.omg.CORBA.Any a, FileInterface that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		// Reads the written value back so the Any holds it together with the type code set above.
		a.read_value (out.create_input_stream (), type ());
	}

	public static FileInterface extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	public static synchronized org.omg.CORBA.TypeCode type ()
	{
		// Built once on first use; synchronized so concurrent callers share one instance.
		if (__typeCode == null)
		{
			__typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (FileInterfaceHelper.id (), "FileInterface");
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static FileInterface read (org.omg.CORBA.portable.InputStream istream)
	{
		return narrow (istream.read_Object (_FileInterfaceStub.class));
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, FileInterface value)
	{
		ostream.write_Object ((org.omg.CORBA.Object) value);
	}

	public static FileInterface narrow (org.omg.CORBA.Object obj)
	{
		// Null passes through and a FileInterface is returned as is. Any other reference must pass
		// an _is_a check against the repository id, which may mean a remote call, or BAD_PARAM is
		// thrown.
		if (obj == null)
			return null;
		else if (obj instanceof FileInterface)
			return (FileInterface)obj;
		else if (!obj._is_a (id ()))
			throw new org.omg.CORBA.BAD_PARAM ();
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
			_FileInterfaceStub stub = new _FileInterfaceStub ();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	/**
	 * Same as narrow but without the _is_a check, so any non-null reference is wrapped without its
	 * type being checked.
	 */
	public static FileInterface unchecked_narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof FileInterface)
			return (FileInterface)obj;
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
			_FileInterfaceStub stub = new _FileInterfaceStub ();
			stub._set_delegate(delegate);
			return stub;
		}
	}

}
