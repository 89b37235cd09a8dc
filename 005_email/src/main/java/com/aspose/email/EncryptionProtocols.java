package com.aspose.email;

/** 
 Specifies the security protocols that are supported.
*/
public final class EncryptionProtocols extends com.aspose.email.system.Enum
{
	private EncryptionProtocols() {}

	public static final int NotSpecified = 0;
	/**
	 *  Specifies the Secure Sockets Layer (SSL) 2.0 protocol as the security protocol for SSL client authentication.
	 */
	@Deprecated
	public static final int Ssl2 = 12;
	/**
	 *  Specifies the Secure Sockets Layer (SSL) 3.0 protocol as the security protocol for SSL client authentication.
	 */
	@Deprecated
	public static final int Ssl3 = 48;
	public static final int Tls = 192;
	public static final int Tls11 = 768;
	public static final int Tls12 = 3072;
	public static final int Tls13 = 12288;
	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EncryptionProtocols.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), NotSpecified);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Ssl2);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Ssl3);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Tls);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Tls11);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Tls12);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Tls13);
			}
		});
	}
}
