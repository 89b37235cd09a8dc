package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Contains values that specify socks server authentication methods.
 */
public final class SocksAuthenticationMethods extends Enum {

	/**
	 * No authentication required
	 */
	public static final byte NoAuthentication = 1;

	/**
	 * UserName/Password authentication.
	 */
	public static final byte PlainText = 2;


	private SocksAuthenticationMethods() {
	}

	static {
		register(new FlaggedEnum(SocksAuthenticationMethods.class, Byte.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), NoAuthentication);
				addConstant(StringDecoder.decode(new byte[]{}), PlainText);
			}
		});
	}
}
