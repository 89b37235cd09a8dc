/*
 * Converts each row's 16-bit pixels to 3-byte pixels, with blue first, then green, then red, each
 * 5-bit field scaled to 0..255.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;

class Rgb16ToRgb24Converter extends PixelConverter {
	public Rgb16ToRgb24Converter(int width, int height, int srcLineSize, ImageDataKind srcFormat, FrameRectangle rect, ImageDataKind destFormat, int destLineSize) {
		super(width, height, srcLineSize, srcFormat, rect, destFormat, destLineSize);
	}

	@Override
	protected void convertLine(byte[] source, int sourceOffset, int startBit, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
		for (int row = 0; row < rowCount; row++) {
			// Source rows advance by srcLineSize and destination rows by destinationStride, so any
			// row padding is skipped rather than read.
			int sourceIndex = sourceOffset + (this.srcLineSize * row);
			int destinationIndex = (row * destinationStride) + destinationOffset;
			for (int x = 0; x < pixelCount; x++) {
				int offset = sourceIndex + (2 * x);
				// The low byte comes first. Bit 15 is dropped because the masks cover only bits
				// 0-14.
				int color = (source[offset] & 255) | ((source[offset + 1] & 255) << 8);
				// expand the 5-bit channels to 8 bits (255 / 31)
				byte red = (byte) (int) ((8.225806451612904d * ((color & 31744) >> 10)) + 0.5d);
				byte green = (byte) (int) ((8.225806451612904d * ((color & 992) >> 5)) + 0.5d);
				// The blue field comes from bits 0-4 and is rounded the same way: 31 gives 255 and
				// 1 gives 8.
				destination[destinationIndex++] = (byte) (int) ((8.225806451612904d * (color & 31)) + 0.5d);
				destination[destinationIndex++] = green;
				destination[destinationIndex++] = red;
			}
		}
	}
}
