package com.aspose.email;

/**
* Specifies the authentication methods supported by an HTTP proxy
*/
public final class HttpAuthenticationMethods extends com.aspose.email.system.Enum
{
	private HttpAuthenticationMethods()
	{ }

	/**
	 Specifies that no authentication is supported by the proxy.
	*/
	public static final byte NoAuthentication = 1;
	/**
	 Specifies that the HTTP basic authentication scheme is supported by the proxy.
	*/
	public static final byte Basic = 2;

	static
	{
		com.aspose.email.system.Enum.register(new FlaggedEnum(HttpAuthenticationMethods.class, Byte.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), HttpAuthenticationMethods.NoAuthentication);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), HttpAuthenticationMethods.Basic);
			}
		});
	}
}
