package com.aspose.email.internal.imaging2;

/**
 * Buffers for reading image data in chunks.
 */
public final class ImageUtil
{
	/** The largest chunk buffer: 64 KiB. */
	private static final int MAX_BUFFER_SIZE = 0x10000;

	private ImageUtil()
	{
	}

	/** A buffer for reading length bytes in chunks: length bytes, at most 64 KiB. */
	public static byte[] createBuffer(long length)
	{
		return new byte[(int) Math.min(Math.max(length, 0L), MAX_BUFFER_SIZE)];
	}
}
