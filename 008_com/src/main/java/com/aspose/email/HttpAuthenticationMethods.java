/*
 * Defines byte bit flags for the authentication methods a proxy may support and registers them as
 * a flagged enum, so one value can hold both, as 1 | 2 = 3.
 */
package com.aspose.email;

/**
 * Provides HTTP authentication methods supported by Proxy. 
 */
public final class HttpAuthenticationMethods extends com.aspose.email.system.Enum
{
	/**
	 * No authentication.
	 */
	public static final byte NoAuthentication = 1;
	/**
	 * Basic authentication.
	 */
	public static final byte Basic = (1 << 1);

	/**
	 * Holds constants only.
	 */
	private HttpAuthenticationMethods() { }
	
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(HttpAuthenticationMethods.class, Byte.class) {
							{
								addConstant(zbfb.a(new byte[]{}),
										NoAuthentication);
								addConstant(zbfb.a(new byte[]{}),
										Basic);
							}
						}
		);

	}	
}
