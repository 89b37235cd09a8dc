/*
 * Declares one operation that converts a block of pixels from a source format into a destination
 * buffer.
 */
package com.aspose.ms.palette;

public interface BlockCoder
{
	int codeBlock(PixelFormat srcFormat, byte[] src, int srcOffset, int srcStride,
		int width, int height, PixelFormat destFormat, byte[] dest, int destOffset);
}
