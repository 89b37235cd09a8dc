/*
 * Byte constants for SOCKS versions 4 and 5, which SocksProxy switches on to choose its connect
 * handshake.
 */
package com.aspose.email;

public final class SocksVersion extends com.aspose.email.system.Enum
{

	public static final byte SocksV4 = 0x04;
	public static final byte SocksV5 = 0x05;

	private SocksVersion()
	{}

	static
	{
		register(new SecurityMode(SocksVersion.class, Byte.class));
	}
}
