package com.aspose.email;

/** 
 <p>The options for specifying the security protocol to use.</p>
*/
public final class SecurityOptions extends com.aspose.email.system.Enum
{
	/** 
	 The connection is not encrypted.
	*/
	public static final short None = 0;
	/** 
	 The client will send an SSL request to the server once connected.
	*/
	public static final short SSLExplicit = 1;
	/** 
	 The client will connect to the mail server on a trusted SSL/TLS port.
	*/
	public static final short SSLImplicit = 2;
	/** 
	 Try the secure connection and fall back to normal connection if that fails.
	*/
	public static final short SSLAuto = 4;
	/** 
	 The SSL will be detected automatically from URL or setting ports.
	*/
	public static final short Auto = 0x100;
	static
	{
		com.aspose.email.system.Enum.register(new BitFlagEnum(SecurityOptions.class, Short.class));
	}

	private SecurityOptions()
	{
		
	}
}
