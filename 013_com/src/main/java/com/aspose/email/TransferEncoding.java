package com.aspose.email;

public final class TransferEncoding extends com.aspose.email.system.Enum
{
	/**
	 * Indicates that the encoding type is unknown.
	 */
	public static final int Unknown = -1;

	/**
	 * Equivalent to the TransferEncoding.QuotedPrintable encoding value.
	 */
	public static final int QuotedPrintable = 0;

	/**
	 * Equivalent to the TransferEncoding.Base64 encoding value.
	 */
	public static final int Base64 = 1;

	/**
	 * Equivalent to the TransferEncoding.SevenBit encoding value.
	 */
	public static final int SevenBit = 2;

	/**
	 * Equivalent to the TransferEncoding.EightBit encoding value.
	 */
	public static final int EightBit = 3;

	/**
	 * Equivalent to the TransferEncoding.Binary encoding value.
	 */
	public static final int Binary = 4;

	/**
	 * Indicates that UUencoding is used.
	 */
	public static final int UUEncode = 5;

	/**
	 * Indicates that BinHex encoding is used.
	 */
	public static final int BinHex = 6;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TransferEncoding.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), -1);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 2);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 3);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 4);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 5);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 6);
			}
		});
	}

	private TransferEncoding()
	{
	}
}
