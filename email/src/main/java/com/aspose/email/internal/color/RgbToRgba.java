/*
 * Copies each three-byte pixel in the same byte order and appends an opaque 0xFF, giving four-byte
 * output pixels. Rows are located through sourceLineSize and dstStride.
 */
package com.aspose.email.internal.color;

public class RgbToRgba extends ColorConverterBase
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
				byte blueVal = src[nb++];

				byte greenVal = src[nb++];

				byte redVal = src[nb++];

				{

					// Bytes keep their source order, so 10,20,30 becomes 10,20,30,255.
					dst[pos++] = blueVal;
					dst[pos++] = greenVal;
					dst[pos++] = redVal;
					dst[pos++] = (byte) 0xFF;
				}
			}
		}
	}
}
