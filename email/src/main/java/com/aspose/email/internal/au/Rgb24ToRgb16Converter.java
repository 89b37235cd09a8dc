/*
 * Packs each 3-byte pixel of the rectangle into two destination bytes. Each channel is scaled from
 * 0–255 to 0–31 with rounding; blue fills bits 0–4, green bits 5–9 and red bits 10–14.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;

/**
 * Reduces 3-byte blue, green, red pixels to 15-bit values of two bytes each, low byte first. The
 * top bit is always 0.
 */
class Rgb24ToRgb16Converter extends PixelConverter {
	public Rgb24ToRgb16Converter(int width, int height, int srcLineSize, ImageDataKind srcFormat, FrameRectangle rect, ImageDataKind destFormat, int destLineSize) {
		super(width, height, srcLineSize, srcFormat, rect, destFormat, destLineSize);
	}

	@Override
	protected void convertLine(byte[] source, int sourceOffset, int startBit, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
		for (int row = 0; row < rowCount; row++) {
			int sourceIndex = sourceOffset + (this.srcLineSize * row);
			int destinationIndex = (row * destinationStride) + destinationOffset;
			for (int x = 0; x < pixelCount; x++) {
				// The source step is a fixed 3 bytes per pixel. An input of 128 becomes 128 /
				// 8.2258 + 0.5 = 16.06, so 16.
				int pixelIndex = sourceIndex + (3 * x);
				// reduce each 8-bit channel to 5 bits (255 / 31)
				int blue = 31 & ((int) (((source[pixelIndex] & 255) / 8.225806451612904d) + 0.5d));
				pixelIndex++;
				int blueGreen = blue | ((31 & ((int) (((source[pixelIndex] & 255) / 8.225806451612904d) + 0.5d))) << 5);
				pixelIndex++;
				int color = blueGreen | ((31 & ((int) (((source[pixelIndex] & 255) / 8.225806451612904d) + 0.5d))) << 10);
				destination[destinationIndex++] = (byte) (color & 255);
				// Bits 8–14 go into the second byte, so 255 in all three channels gives 0x7FFF,
				// written as 0xFF then 0x7F.
				destination[destinationIndex++] = (byte) ((color & 65280) >> 8);
			}
		}
	}
}
