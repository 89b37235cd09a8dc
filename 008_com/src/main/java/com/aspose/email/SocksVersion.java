/*
 * Holds the two SOCKS version numbers that SocksProxy switches on to choose its version 4 or
 * version 5 handshake, and registers them as a plain, non-combinable enumeration of byte values.
 */
package com.aspose.email;

/**
 * SOCKS protocol version constants.
 */
public final class SocksVersion extends com.aspose.email.system.Enum
{
	/**
	 * SOCKS version 4.
	 */
	public static final byte SocksV4 = 4;
	/**
	 * SOCKS version 5.
	 */
	public static final byte SocksV5 = 5;

	/**
	 * Private constructor.
	 */
	private SocksVersion() {
	}

	static
	{
		// Registered as a SimpleEnum over Byte because one version is picked at a time, unlike the
		// authentication methods, which are registered as combinable flags.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SocksVersion.class, Byte.class)
		{
			{
				addConstant(zbfb.a(new byte[]{}), SocksV4);
				addConstant(zbfb.a(new byte[]{}), SocksV5);
			}
		});
	}
}
