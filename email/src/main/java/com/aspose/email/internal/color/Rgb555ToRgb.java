/*
 * Expands two-byte little-endian pixels into three bytes ordered red, green, blue. transformPlain
 * decodes a 5-5-5 layout and transformAlternate a 5-6-5 layout. Otherwise the two overrides share
 * the same row and pixel stepping.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;

public class Rgb555ToRgb extends ModeSwitchConverter
{
	@Override
	protected void transformPlain(byte[] src, int srcOffset, int key, int width, int height, byte[] dst, int dstOffset,
			int dstStride)
	{
		for (int y = 0; y < height; y++) //Iterate each scan
		{
			int scanPosition = srcOffset + sourceLineSize * y;
			int pos = y * dstStride + dstOffset;
			// nb is a byte offset within the current row and is reset for each row. Each pixel is
			// read at scanPosition + nb.
			int nb = 0;

			for (int x = 0; x < width; x++) //Iterate each pixel of the scan
			{
				byte rb = (byte) 0x00;
				byte gb = (byte) 0x00;
				byte bb = (byte) 0x00;

				{
					// The low byte comes first. For example, bytes 0x1F,0x00 give pixel 0x001F,
					// which is pure blue in both layouts.
					int pixel = (src[scanPosition + nb] & 0x000000FF) | (((src[scanPosition + nb + 1])) << 8 & 0x0000FF00);

					// 5-5-5 layout
					{
						rb = TypeCaster.toByte((double) 255 / 0x1f * ((pixel & 0x000007C00) >> 10) + .5, 14);

						gb = TypeCaster.toByte((double) 255 / 0x1f * ((pixel & 0x000003E0) >> 5) + .5, 14);

						bb = TypeCaster.toByte((double) 255 / 0x1f * (pixel & 0x0000001F) + .5, 14);
					}
				}

				// Output order is red, green, blue, the reverse of the Bgr and Bgra converters in
				// this package.
				dst[pos++] = rb;
				dst[pos++] = gb;
				dst[pos++] = bb;

				nb += 2; // 2 units per pixel
			}
		}
	}

	@Override
	protected void transformAlternate(byte[] src, int srcOffset, int key, int width, int height, byte[] dst,
			int dstOffset, int dstStride)
	{
		for (int y = 0; y < height; y++) //Iterate each scan
		{
			int scanPosition = srcOffset + sourceLineSize * y;
			int pos = y * dstStride + dstOffset;

			int nb = 0;

			for (int x = 0; x < width; x++) //Iterate each pixel of the scan
			{
				byte rb = (byte) 0x00;
				byte gb = (byte) 0x00;
				byte bb = (byte) 0x00;

				{
					int pixel = (src[scanPosition + nb] & 0x000000FF) | (((src[scanPosition + nb + 1])) << 8 & 0x0000FF00);

					// 5-6-5 layout
					{
						// Red is bits 11 to 15 and is scaled by 255/31. Green is six bits, 5 to
						// 10, and is scaled by 255/63, so 0xFFFF expands to 255 + .5 for every
						// channel.
						rb = TypeCaster.toByte((double) 255 / 0x1f * ((pixel & 0x00000F800) >> 11) + .5, 14);

						gb = TypeCaster.toByte((double) 255 / 0x3f * ((pixel & 0x000007E0) >> 5) + .5, 14);

						bb = TypeCaster.toByte((double) 255 / 0x1f * (pixel & 0x0000001F) + .5, 14);
					}
				}

				dst[pos++] = rb;
				dst[pos++] = gb;
				dst[pos++] = bb;

				nb += 2; // 2 units per pixel
			}
		}
	}
}
