package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;

/**
 * Converts each 3-byte pixel to Y, Cb and Cr bytes using 16.16 fixed-point tables built in
 * onInitialize, which must run first.
 */
public class YuvConverter extends ColorConverterBase
{
	// Lookup table Y and UV values
	private int[] yTable;

	@Override
	protected void onInitialize()
	{
		/*
		 * Colorspace RGB (24bit) to YCbCr (24bit), 16.16 fixed point
		 *
		 * Y = 0.299R + 0.587G + 0.114B
		 * U/Cb = -0.16874R - 0.33126G + 0.50000B
		 * V/Cr = 0.50000R - 0.41869G - 0.08131B
		 *
		 * Lookup table structure (8 tables of 256 entries)
		 * 1. Lookup Y (0-255) red, Y (0-255) green, Y (0-255) blue
		 * 2. Lookup U (0-255) red, U (0-255) green, U (0-255) blue
		 * 3. Lookup V (0-255) green, V (0-255) blue
		 */
		yTable = new int[256 * 8];

		for (int i = 0; i <= 255; i++)
		{
			yTable[i + 0 * 256 /* Y for red */] = toFixedPoint(0.299) * i;
			yTable[i + 1 * 256 /* Y for green */] = toFixedPoint(0.587) * i;
			// 0x8000 is 0.5 in 16.16. It is added once, through the blue entry, so the final >> 16
			// rounds to nearest.
			yTable[i + 2 * 256 /* Y for blue */] = toFixedPoint(0.114) * i + 0x8000;
			yTable[i + 3 * 256 /* U for red */] = -toFixedPoint(0.16874) * i;
			yTable[i + 4 * 256 /* U for green */] = -toFixedPoint(0.33126) * i;
			/* + 0x800000 for the constant */
			yTable[i + 5 * 256 /* U for blue */] = toFixedPoint(0.50000) * i + 0x800000 + 0x8000 - 1;
			yTable[i + 6 * 256 /* V for green */] = -toFixedPoint(0.41869) * i;
			yTable[i + 7 * 256 /* V for blue */] = -toFixedPoint(0.08131) * i;
			// V for red is the same as U for blue.
		}
	}

	/**
	 * Example: 0.299 * 65536 = 19595.3. The three Y weights come to about 65536 in total, so white
	 * maps to Y 255.
	 */
	private static int toFixedPoint(double d)
	{
		return TypeCaster.toInt32(d * 0x10000 + 0.5, 14);
	}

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
				byte redVal = src[nb++];

				byte greenVal = src[nb++];

				byte blueVal = src[nb++];

				/*
				 * Sum the table entries for each channel and drop the 16 fraction bits.
				 */
				dst[pos++] = (byte) (yTable[0 * 0x100 + ((int) redVal & 0xFF)] + yTable[1 * 0x100 + ((int) greenVal & 0xFF)]
						+ yTable[2 * 0x100 + ((int) blueVal & 0xFF)] >> 16);

				// The addition binds before >> 16, so the whole sum is shifted and the cast keeps
				// its low 8 bits.
				dst[pos++] = (byte) (yTable[3 * 0x100 + ((int) redVal & 0xFF)] + yTable[4 * 0x100 + ((int) greenVal & 0xFF)]
						+ yTable[5 * 0x100 + ((int) blueVal & 0xFF)] >> 16);

				// Table 5 serves red here because 0.5 times the value plus the offset is the same
				// for Cr red as for Cb blue.
				dst[pos++] = (byte) (yTable[5 * 0x100 + ((int) redVal & 0xFF)] + yTable[6 * 0x100 + ((int) greenVal & 0xFF)]
						+ yTable[7 * 0x100 + ((int) blueVal & 0xFF)] >> 16);
			}
		}
	}
}
