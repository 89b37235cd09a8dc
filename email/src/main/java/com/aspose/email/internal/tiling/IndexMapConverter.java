package com.aspose.email.internal.tiling;

/**
 * Maps the palette indices of one image data kind to those of another: fillIndexMap writes, for
 * each source index, the destination index.
 */
public interface IndexMapConverter
{
	void fillIndexMap(byte[] indexMap, ImageDataKind from, ImageDataKind to);
}
