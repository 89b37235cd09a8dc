package com.aspose.email;

/**
 * This enum holds flag values for Ssl and Tls protocols availability.
 */
public final class EncryptionProtocols extends com.aspose.email.system.Enum
{
	/**
	 * None of protocols allowed.
	 */
	public static final int NotSpecified = 0x0;
	/**
	 * Ssl 2.0 allowed. Deprecated.
	 */
	@Deprecated
	public static final int Ssl2 = 0xC;
	/**
	 * Ssl 3.0 allowed. Deprecated.
	 */
	@Deprecated
	public static final int Ssl3 = 0x30;
	/**
	 * Tls 1.0 allowed.
	 */
	public static final int Tls = 0xC0;
	/**
	 * Tls 1.1 allowed.
	 */
	public static final int Tls11 = 0x300;
	/**
	 * Tls 1.2 allowed.
	 */
	public static final int Tls12 = 0xC00;
	/**
	 * Tls 1.3 allowed.
	 */
	public static final int Tls13 = 0x3000;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EncryptionProtocols.class, Integer.class)
		{
			{
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0x0);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0xC);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0x30);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0xC0);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0x300);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0xC00);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0x3000);
			}
		});
	}

	private EncryptionProtocols()
	{

	}
}
