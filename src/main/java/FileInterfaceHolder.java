/**
 * Holds a FileInterface reference for CORBA out and inout parameters and delegates stream reading,
 * writing and type lookup to FileInterfaceHelper.
 */
public final class FileInterfaceHolder
	implements org.omg.CORBA.portable.Streamable
{
	public FileInterface value = null;

	public FileInterfaceHolder ()
	{
	}

	public FileInterfaceHolder (FileInterface initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = FileInterfaceHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		FileInterfaceHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return FileInterfaceHelper.type ();
	}

}
