package com.aspose.email;

/**
 * Specifies the type of compression used.
 */
public final class CompressionType extends com.aspose.email.system.Enum
{
	/**
	 * Used when compression has not been determined.
	 */
	public final static int NotDefined = -1;
	/**
	 * No compression used.
	 */
	public final static int None = 0;
	/**
	 * Deflate compression used.
	 */
	public final static int Deflate = 1;
	static
	{
		com.aspose.email.system.Enum.register(new FlaggedEnum(CompressionType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), -1L);
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}

	private CompressionType()
	{
	}
}
