package com.aspose.email;

/**
 * This list represents all available authentication methods for connection to SOCKS proxy.
 */
public final class SocksAuthenticationMethods extends com.aspose.email.system.Enum
{
	/**
	 * No authentication.
	 */
	public static final byte NoAuthentication = 1;
	/**
	 * User name and password.
	 */
	public static final byte PlainText = 2;

	/**
	 * Private constructor.
	 */
	private SocksAuthenticationMethods() {
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(SocksAuthenticationMethods.class, Byte.class)
		{
			{
				addConstant(zbfb.a(new byte[]{}), NoAuthentication);
				addConstant(zbfb.a(new byte[]{}), PlainText);
			}
		});
	}
}
