/*
 * Reads three bytes per pixel and writes them in reverse order, then adds an opaque 0xFF byte.
 * Output rows start at dstOffset + dstBytesPerLine * y.
 */
package com.aspose.email.internal.color;

public class RgbToBgra extends ColorConverterBase
{
	@Override
	protected void convertData(byte[] src, int srcOffset, int srcBPP, int width, int height, byte[] dst, int dstOffset,
			int dstBytesPerLine)
	{
		for (int y = 0; y < height; y++) //Iterate each scan
		{
			int scanPosition = srcOffset + sourceLineSize * y;
			int pos = y * dstBytesPerLine + dstOffset;

			int nb = scanPosition;

			for (int x = 0; x < width; x++) //Iterate each pixel of the scan (3 bytes per pixel)
			{
				byte blueVal = src[nb++];

				byte greenVal = src[nb++];

				byte redVal = src[nb++];

				{

					// The third source byte is written first. For example, 10,20,30 becomes
					// 30,20,10,255.
					dst[pos++] = redVal;
					dst[pos++] = greenVal;
					dst[pos++] = blueVal;
					dst[pos++] = (byte) 0xFF;
				}
			}
		}
	}
}
