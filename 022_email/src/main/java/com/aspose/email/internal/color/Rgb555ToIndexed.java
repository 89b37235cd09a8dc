package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;

/**
 * Maps each 5-5-5 pixel to a palette index and packs several indices into each output byte. The
 * first index of a byte goes at the highest shift and later ones at lower shifts.
 */
public class Rgb555ToIndexed extends IndexedConverterBase
{
	/**
	 * Kept between calls. Each row ends with a flush that resets it to zero.
	 */
	private byte packedByte;

	@Override
	protected void convertToIndexed(byte[] src, int srcOffset, int key, int width, int height, byte[] dst,
			int dstOffset, int dstStride, int shiftBase)
	{
		for (int y = 0; y < height; y++) //Iterate each scan
		{
			int scanPosition = srcOffset + sourceLineSize * y;
			int pos = y * dstStride + dstOffset;

			// Each row starts at shiftBase, while later bytes in the row start at initialBitShift.
			int startBit = shiftBase;
			int rgbValue;
			int colorIndex;

			for (int x = 0; x < width; x++) //Iterate each pixel of the scan
			{
				/*
				 * Expand the 5-bit channels to an opaque 32-bit ARGB value
				 */
				{
					int pixel = (src[scanPosition + pixelStride * x] & 0x000000FF)
							| (((src[scanPosition + pixelStride * x + 1])) << 8 & 0x0000FF00);

					rgbValue = 255 << 24
							| TypeCaster.toInt32((double) 255 / 0x1f * ((pixel & (int) 0x000007C00) >> 10) + .5, 14) << 16
							| TypeCaster.toInt32((double) 255 / 0x1f * ((pixel & (int) 0x000003E0) >> 5) + .5, 14) << 8
							| TypeCaster.toInt32((double) 255 / 0x1f * (pixel & (int) 0x0000001F) + .5, 14);
				}

				/*
				 * Find closest color index to the given RGB color and return its index
				 */
				colorIndex = palette.getNearestIndex(rgbValue);
				// Keeps the packed value within the allowed index range.
				colorIndex = colorIndex > maxIndex ? fallbackIndex : colorIndex;
				/*
				 * Pack pixel index to the current byte of desired bitdepth
				 */
				packedByte |= (byte) ((colorIndex << startBit) & 0xFF);

				/*
				 * Decide if next pixel index should go into current byte or the next byte
				 */
				startBit -= destBitsPerSample;

				// A row's last byte is flushed even when only partly filled, so every row starts
				// on a fresh byte.
				if (startBit < 0 || x + 1 == width)
				{
					startBit = initialBitShift;

					/*
					 * Fill current byte into destination
					 */
					dst[pos++] = packedByte;
					packedByte = (byte) 0x00;
				}
			}
		}
	}
}
