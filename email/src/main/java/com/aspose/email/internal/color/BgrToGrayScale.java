/*
 * Turns each three-byte pixel into one gray byte. Rows are processed one after another: a source
 * row starts at srcOffset + sourceLineSize * y and an output row starts at dstOffset + dstStride *
 * y.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;

public class BgrToGrayScale extends ColorConverterBase
{
	@Override
	protected void convertData(byte[] src, int srcOffset, int key, int width, int height, byte[] dst, int dstOffset,
			int dstStride)
	{
		for (int y = 0; y < height; y++) //Iterate each scan
		{
			int scanPosition = srcOffset + sourceLineSize * y;
			int pos = y * dstStride + dstOffset;

			byte[] bytes = new byte[3];

			int nb = scanPosition;
			for (int x = 0; x < width; x++) //Iterate each pixel of the scan
			{
				// bytes[2] is weighted 0.2126 and bytes[0] 0.0722 below. The three weights sum to
				// 1, so a pixel of 255,255,255 gives 255 and 0,0,0 gives 0.
				bytes[0] = src[nb++];
				bytes[1] = src[nb++];
				bytes[2] = src[nb++];

				{
					/*
					 * Luminance from the three channels
					 */
					dst[pos++] = TypeCaster.toByte(
							0.2126 * ((int) bytes[2] & 0x000000FF) + 0.7152 * ((int) bytes[1] & 0x000000FF)
									+ 0.0722 * ((int) bytes[0] & 0x000000FF),
							14);
				}
			}
		}
	}
}
