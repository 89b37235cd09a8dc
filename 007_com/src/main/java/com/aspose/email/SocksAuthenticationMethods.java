package com.aspose.email;

/** 
 Specifies the authentication methods supported for a SOCKS proxy.
*/
public final class SocksAuthenticationMethods extends com.aspose.email.system.Enum
{

	/** 
	 No authentication is used.
	*/
	public static final byte NoAuthentication = 0x01;
	/** 
	 The username and password are transmitted in plain text.
	*/
	public static final byte PlainText = 0x02;

	private SocksAuthenticationMethods()
	{}

	static
	{
		register(new AuthOptionFlags(SocksAuthenticationMethods.class, Byte.class));
	}
}
