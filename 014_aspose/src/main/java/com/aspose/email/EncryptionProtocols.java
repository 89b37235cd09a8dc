package com.aspose.email;

/// <summary>
/// Specifies the secure protocol used for secure sockets layer (SSL) client authentication.
/// </summary>
public final class EncryptionProtocols extends com.aspose.email.system.Enum
{
	/**
	 * Specifies no SSL protocol is set.
	 */
	public static final int NotSpecified = 0;
	/**
	 * Specifies the SSL 2.0 protocol.
	 */
	@Deprecated
	public static final int Ssl2 = 12;
	/**
	 * Specifies the SSL 3.0 protocol.
	 */
	@Deprecated
	public static final int Ssl3 = 48;
	/**
	 * Specifies the TLS 1.0 protocol.
	 */
	public static final int Tls = 192;
	/**
	 * Specifies the TLS 1.1 protocol.
	 */
	public static final int Tls11 = 768;
	/**
	 * Specifies the TLS 1.2 protocol.
	 */
	public static final int Tls12 = 3072;

	public static final int Tls13 = 12288;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EncryptionProtocols.class, Integer.class) {{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 12L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 48L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 192L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 768L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 3072L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 12288L);
			}});
	}

	private EncryptionProtocols()
	{
	}
}
