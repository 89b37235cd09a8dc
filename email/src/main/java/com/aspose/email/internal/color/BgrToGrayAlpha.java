package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;

/**
 * Turns each 3-byte pixel into a gray byte followed by an opaque alpha byte.
 */
public class BgrToGrayAlpha extends ColorConverterBase
{
	@Override
	protected void convertData(byte[] src, int srcOffset, int key, int width, int height, byte[] dst, int dstOffset,
			int dstStride)
	{
		for (int y = 0; y < height; y++) //Iterate each scan
		{
			int scanPosition = srcOffset + sourceLineSize * y;
			int pos = y * dstStride + dstOffset;

			// One 3-byte buffer per row, refilled for each pixel.
			byte[] bytes = new byte[3];

			int nb = scanPosition;

			for (int x = 0; x < width; x++) //Iterate each pixel of the scan (3 bytes per pixel)
			{
				// The third byte is weighted 0.2126, the middle 0.7152 and the first 0.0722. The
				// weights sum to 1.0, so 255 in every channel stays 255.
				bytes[0] = src[nb++];
				bytes[1] = src[nb++];
				bytes[2] = src[nb++];

				{
					// Luminance from the three channels, then an opaque alpha byte
					dst[pos++] = TypeCaster.toByte(
							0.2126 * ((int) bytes[2] & 0x000000FF) + 0.7152 * ((int) bytes[1] & 0x000000FF)
									+ 0.0722 * ((int) bytes[0] & 0x000000FF),
							14);

					dst[pos++] = (byte) 0xFF;
				}
			}
		}
	}
}
