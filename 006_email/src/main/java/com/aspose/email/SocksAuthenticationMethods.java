package com.aspose.email;

/** 
 <p>Authentication methods for the SOCKS proxy server.</p>
*/
public final class SocksAuthenticationMethods extends com.aspose.email.system.Enum
{
	/** 
	 <p>No authentication is necessary.</p>
	*/
	public static final byte NoAuthentication = 1;

	/** 
	 <p>Authentication is necessary and requires a password written in plain text.</p>
	*/
	public static final byte PlainText = 2;
	static
	{
		com.aspose.email.system.Enum.register(new AuthMethodFlags(SocksAuthenticationMethods.class, Byte.class));
	}

	private SocksAuthenticationMethods()
	{
	}
}
