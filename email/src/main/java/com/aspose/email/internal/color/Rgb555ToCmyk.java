/*
 * Expands 16-bit 5-5-5 pixels to 8-bit channels and writes four bytes per pixel. It first checks
 * for the all-zero and all-255 cases and otherwise runs the CMYK-style formulas below.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.util.MathHelper;

public class Rgb555ToCmyk extends ColorConverterBase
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
				int nb = 0;

				for (int x = 0; x < width; x++) //Iterate each pixel of the scan
				{
					byte rb = (byte) 0x00;
					byte gb = (byte) 0x00;
					byte bb = (byte) 0x00;

					{
						int pixel = 0;

						// The pixel is little-endian. Red is bits 10 to 14, green bits 5 to 9 and
						// blue bits 0 to 4.
						pixel = (src[scanPosition + nb] & 0x000000FF) | (((src[scanPosition + nb + 1])) << 8 & 0x0000FF00);

						// Expand each 5-bit channel to 8 bits
						{
							rb = TypeCaster.toByte((double) 255 / 0x1f * ((pixel & 0x000007C00) >> 10) + .5, 14);

							gb = TypeCaster.toByte((double) 255 / 0x1f * ((pixel & 0x000003E0) >> 5) + .5, 14);

							bb = TypeCaster.toByte((double) 255 / 0x1f * (pixel & 0x0000001F) + .5, 14);
						}
					}

					// Black writes four zero bytes. This branch also keeps 1 - cyanVal from being
					// zero in the divisions below, because cyanVal reaches 1 only when all three
					// channels are 0.
					if ((bb & 0x000000FF) == 0x00 && (gb & 0x000000FF) == 0x00 && (rb & 0x000000FF) == 0x00)
					{
						dst[pos++] = 0x00;
						dst[pos++] = 0x00;
						dst[pos++] = 0x00;
						dst[pos++] = 0x00;
					}
					else if ((bb & 0x000000FF) == 0xFF && (gb & 0x000000FF) == 0xFF && (rb & 0x000000FF) == 0xFF)
					{
						dst[pos++] = (byte) 0xFF;
						dst[pos++] = (byte) 0xFF;
						dst[pos++] = (byte) 0xFF;
						dst[pos++] = (byte) 0xFF;
					}
					else
					{
						// arr2 holds blue, green, red as fractions of 1. arr1Minus1 holds their
						// inverses, and cyanVal is the smallest of those inverses.
						double[] arr2 = new double[]
						{ ((int) bb & 0x000000FF) / 255.00, ((int) gb & 0x000000FF) / 255.00,
								((int) rb & 0x000000FF) / 255.00 };

						double[] arr1Minus1 = new double[]
						{ 1 - arr2[0], 1 - arr2[1], 1 - arr2[2] };

						double cyanVal = MathHelper.min(MathHelper.min(MathHelper.min(1.0, arr1Minus1[2]), arr1Minus1[1]),
								arr1Minus1[0]);

						// blueVal is computed from the red entry (index 2), magentaVal from green
						// and yellowVal from blue.
						double blueVal = (arr1Minus1[2] - cyanVal) / (1 - cyanVal);

						double magentaVal = (arr1Minus1[1] - cyanVal) / (1 - cyanVal);

						double yellowVal = (arr1Minus1[0] - cyanVal) / (1 - cyanVal);

						// When this value is multiplied back by (1 - cyanVal), the division
						// cancels, leaving 255 times the channel fraction. For example, red 132
						// with green and blue 0 gives cyanVal 0.482 and outputs 132, 0, 0, 132.
						// The fourth byte is the largest channel.
						dst[pos++] = TypeCaster.toByte(
								MathHelper.max(0, MathHelper.min(255, 255 * (1 - blueVal) * (1 - cyanVal))), 14);
						dst[pos++] = TypeCaster.toByte(
								MathHelper.max(0, MathHelper.min(255, 255 * (1 - magentaVal) * (1 - cyanVal))), 14);
						dst[pos++] = TypeCaster.toByte(
								MathHelper.max(0, MathHelper.min(255, 255 * (1 - yellowVal) * (1 - cyanVal))), 14);
						dst[pos++] = TypeCaster.toByte(MathHelper.max(0, MathHelper.min(255, 255 * (1 - cyanVal))), 14);
					}

					nb += 2; // 2 bytes per pixel
				}
			}
		}
	}
}
