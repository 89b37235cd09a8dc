package com.aspose.email;

/**
 * The flag enumeration of authentication methods that the HTTP transport supports during the authentication process.
 */
public final class HttpAuthenticationMethods extends com.aspose.email.system.Enum {

	/**
	 * Represents no authentication in process.
	 */
	public static final byte NoAuthentication = 0x0001;

	/**
	 * The value that indicates the support of the Basic HTTP authentication.
	 */
	public static final byte Basic = 0x0002;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(HttpAuthenticationMethods.class,
				Byte.class) {
			{
				addConstant(EncodedStrings.decode(new byte[]{}), 1L);
				addConstant(EncodedStrings.decode(new byte[]{}), 2L);
			}
		});
	}

	private HttpAuthenticationMethods() {}
}
