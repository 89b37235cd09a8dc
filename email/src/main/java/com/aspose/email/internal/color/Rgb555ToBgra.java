/*
 * Expands two-byte little-endian pixels into four-byte pixels ordered blue, green, red, then an
 * alpha of 0xFF. The two overrides differ only in how they split the 16 bits: transformPlain reads
 * a 5-5-5 layout and transformAlternate a 5-6-5 layout.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;

public class Rgb555ToBgra extends ModeSwitchConverter
{
	@Override
	protected void transformPlain(byte[] src, int srcOffset, int key, int width, int height, byte[] dst, int dstOffset,
			int dstStride)
	{
		for (int y = 0; y < height; y++) //Iterate each scan
		{
			int scanPosition = srcOffset + sourceLineSize * y;
			int pos = y * dstStride + dstOffset;

			for (int x = 0; x < width; x++) //Iterate each pixel of the scan
			{
				byte rb = (byte) 0x00;
				byte gb = (byte) 0x00;
				byte bb = (byte) 0x00;

				{
					// Pixel x starts at byte 2 * x of the row, with the low byte first.
					int pixel = (src[scanPosition + 2 * x] & 0x000000FF)
							| (((src[scanPosition + 2 * x + 1])) << 8 & 0x0000FF00);

					// 5-5-5 layout
					{
						// Red comes from bits 10 to 14. Bit 15 is masked off, so it never affects
						// the output.
						rb = TypeCaster.toByte((double) 255 / 0x1f * ((pixel & 0x000007C00) >> 10) + .5, 14);

						gb = TypeCaster.toByte((double) 255 / 0x1f * ((pixel & 0x000003E0) >> 5) + .5, 14);

						bb = TypeCaster.toByte((double) 255 / 0x1f * (pixel & 0x0000001F) + .5, 14);
					}
				}

				// Every output pixel takes exactly four bytes, and the last one is always opaque.
				dst[pos++] = bb;
				dst[pos++] = gb;
				dst[pos++] = rb;
				dst[pos++] = (byte) 0xFF;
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

			for (int x = 0; x < width; x++) //Iterate each pixel of the scan
			{
				byte rb = (byte) 0x00;
				byte gb = (byte) 0x00;
				byte bb = (byte) 0x00;

				{
					int pixel = (src[scanPosition + 2 * x] & 0x000000FF)
							| (((src[scanPosition + 2 * x + 1])) << 8 & 0x0000FF00);

					// 5-6-5 layout
					{
						// In this layout red takes bits 11 to 15 and green six bits, 5 to 10.
						// Green is therefore scaled by 255/63, so a raw 63 becomes 255 + .5 and 32
						// becomes 129.5 + .5.
						rb = TypeCaster.toByte((double) 255 / 0x1f * ((pixel & 0x00000F800) >> 11) + .5, 14);

						gb = TypeCaster.toByte((double) 255 / 0x3f * ((pixel & 0x000007E0) >> 5) + .5, 14);

						bb = TypeCaster.toByte((double) 255 / 0x1f * (pixel & 0x0000001F) + .5, 14);
					}
				}

				dst[pos++] = bb;
				dst[pos++] = gb;
				dst[pos++] = rb;
				dst[pos++] = (byte) 0xFF;
			}
		}
	}
}
