package com.aspose.email.internal.imaging;

/**
 * Maps the palette indices of one pixel format to those of another: fillIndexMap writes, for each
 * source index, the destination index.
 */
public interface IndexedColorConverter
{
	void fillIndexMap(byte[] indexMap, PixelFormat from, PixelFormat to);
}
