package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;

/**
 * Packs each 3-byte pixel into 2 little-endian bytes: the first source byte goes in bits 10-14,
 * the second in bits 5-9 and the third in bits 0-4. Bit 15 stays zero.
 */
public class RgbToRgb555 extends ColorConverterBase
{
	@Override
	protected void convertData(byte[] src, int srcOffset, int key, int width, int height, byte[] dst, int dstOffset,
			int dstStride)
	{
		for (int y = 0; y < height; y++) //Iterate each scan
		{
			int scanPosition = srcOffset + sourceLineSize * y;
			int pos = y * dstStride + dstOffset;

			int nb = scanPosition;

			for (int x = 0; x < width; x++) //Iterate each pixel of the scan (3 bytes per pixel)
			{
				// Example: 128 divided by 255/31 is about 15.6, and adding 0.5 gives 16.1. 255
				// gives 31.5, and the 0x1f mask keeps five bits.
				int redVal = src[nb++];

				int greenVal = src[nb++];

				int blueVal = src[nb++];

				// Reduce each channel to 5 bits and pack them little-endian
				int pixel = (0x1f & TypeCaster.toInt32((blueVal & 0x000000FF) / ((double) 255 / 0x1f) + .5, 14)
						| ((0x1f & TypeCaster.toInt32((greenVal & 0x000000FF) / ((double) 255 / 0x1f) + .5, 14)) << 5)
						| ((0x1f & TypeCaster.toInt32((redVal & 0x000000FF) / ((double) 255 / 0x1f) + .5, 14)) << 10));

				dst[pos++] = (byte) (pixel & 0x000000FF);
				dst[pos++] = (byte) ((pixel & 0x0000FF00) >> 8);
			}
		}
	}
}
