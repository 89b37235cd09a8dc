package com.aspose.email;

/**
 * Defines compression types.
 */
public final class CompressionType extends com.aspose.email.system.Enum
{
	/**
	 * Compression type is not defined
	 */
	public static final int NotDefined = -1;
	/**
	 * Entry is stored uncompressed
	 */
	public static final int None = 0;
	/**
	 * Deflate algorithm is used.
	 */
	public static final int Deflate = 1;

	static
	{
		com.aspose.email.system.Enum.register(new ValueFlags(CompressionType.class, Integer.class));
	}

	private CompressionType()
	{
	}
}
