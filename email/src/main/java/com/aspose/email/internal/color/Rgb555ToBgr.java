/*
 * Expands 16-bit pixels into three bytes written in the order blue, green, red. Each 5-bit channel
 * is scaled up to the range 0 to 255.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;

public class Rgb555ToBgr extends ColorConverterBase
{
	@Override
	protected void convertData(byte[] src, int srcOffset, int key, int width, int height, byte[] dst, int dstOffset,
			int dstStride)
	{
		for (int y = 0; y < height; y++) //Iterate each scan
		{
			int scanPosition = srcOffset + sourceLineSize * y;
			int pos = y * dstStride + dstOffset;
			{
				// nb counts from the start of the row, not from the buffer, and grows by 2 per
				// pixel. That is why it is added to scanPosition at each read.
				int nb = 0;

				for (int x = 0; x < width; x++) //Iterate each pixel of the scan
				{
					byte rb = (byte) 0x00;
					byte gb = (byte) 0x00;
					byte bb = (byte) 0x00;

					{
						int pixel = 0;

						// The first byte is the low half of the pixel. Bits 10 to 14 hold red,
						// bits 5 to 9 green and bits 0 to 4 blue. Bit 15 is not read.
						pixel = (src[scanPosition + nb] & 0x000000FF) | (((src[scanPosition + nb + 1])) << 8 & 0x0000FF00);

						// Expand each 5-bit channel to 8 bits
						{
							// Scales a 0 to 31 value by 255/31. For example, 16 becomes 131.6,
							// plus .5 gives 132.1 before the conversion, and 31 becomes 255 + .5.
							rb = TypeCaster.toByte((double) 255 / 0x1f * ((pixel & 0x000007C00) >> 10) + .5, 14);

							gb = TypeCaster.toByte((double) 255 / 0x1f * ((pixel & 0x000003E0) >> 5) + .5, 14);

							bb = TypeCaster.toByte((double) 255 / 0x1f * (pixel & 0x0000001F) + .5, 14);
						}
					}

					dst[pos++] = bb;
					dst[pos++] = gb;
					dst[pos++] = rb;

					nb += 2; // 2 bytes per pixel
				}
			}
		}
	}
}
