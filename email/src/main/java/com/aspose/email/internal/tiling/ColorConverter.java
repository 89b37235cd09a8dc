package com.aspose.email.internal.tiling;

/**
 * Converts a block of pixels from one image data kind to another. The source block starts at
 * srcOffset (and srcBitOffset within that byte) and spans columns x rows pixels; the result is
 * written from destOffset on.
 */
public interface ColorConverter
{
	void convert(ImageDataKind srcFormat, byte[] src, int srcOffset, int srcBitOffset, int columns, int rows,
			ImageDataKind destFormat, byte[] dest, int destOffset);
}
