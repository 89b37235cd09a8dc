package com.aspose.email;

/** 
 <p>Identifies the SOCKS protocol versions that can be used.</p>
*/
public final class SocksVersion extends com.aspose.email.system.Enum
{
	/** 
	 <p>The protocol version number is 4.</p>
	*/
	public static final byte SocksV4 = 4;

	/** 
	 <p>The protocol version number is 5.</p>
	*/
	public static final byte SocksV5 = 5;
	static
	{
		com.aspose.email.system.Enum.register(new SocksVersionDescriptor(SocksVersion.class, Byte.class));
	}

	private SocksVersion()
	{
	}
}
