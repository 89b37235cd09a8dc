/*
 * Defines two byte flags, 1 for no authentication and 2 for basic authentication, and registers
 * them as a flagged enum.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Contains names of HTTP authentication methods.
*/
public final class HttpAuthenticationMethods extends Enum
{
	/**
	 * No authentication
	*/
	public final static byte NoAuthentication = 0x00000001;
	/**
	 * Basic authentication
	*/
	public final static byte Basic = 0x00000002;

	static
	{
		Enum.register(new FlaggedEnum(HttpAuthenticationMethods.class, Byte.class)
		{
			{
				addConstant(StringDecoder.a(new byte[]{}), NoAuthentication);
				addConstant(StringDecoder.a(new byte[]{}), Basic);
			}
		});
	}
	/**
	 * Blocks instances; only the constants are used.
	 */
	private HttpAuthenticationMethods()
	{ }
}
