/*
 * Defines the SOCKS protocol version bytes 4 and 5 as a simple, non-flag enum.
 * SocksProxy.setUpStream dispatches on these values, and enabling PlainText authentication forces
 * SocksV5.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents socks protocol version.
 * \sa Proxy
 */
public final class SocksVersion extends Enum {

	/**
	 * Socks version 4.
	 */
	public static final byte SocksV4 = 4;

	/**
	 * Socks version 5.
	 */
	public static final byte SocksV5 = 5;

	private SocksVersion() {
	}

	static {
		register(new SimpleEnum(SocksVersion.class, Byte.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), SocksV4);
				addConstant(StringDecoder.decode(new byte[]{}), SocksV5);
			}
		});
	}

}
