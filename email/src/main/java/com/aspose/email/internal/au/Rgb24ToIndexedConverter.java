package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.internal.tiling.ColorPalette;

/**
 * Converts 24-bit pixels stored as blue, green, red to packed palette indices. Alpha is fixed at
 * 0xFF in the color passed to destPalette.getIndex.
 */
class Rgb24ToIndexedConverter extends IndexedConverter {
	private byte v;

	public Rgb24ToIndexedConverter(int width, int height, int srcLineSize, ImageDataKind srcFormat, FrameRectangle rect, ImageDataKind destFormat, int destLineSize, ColorPalette palette, int fallbackIndex) {
		super(width, height, srcLineSize, srcFormat, rect, destFormat, destLineSize, palette, fallbackIndex);
	}

	@Override
	protected void convertIndexedLine(byte[] source, int sourceOffset, int startBit, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride, int startShift) {
		for (int row = 0; row < rowCount; row++) {
			int sourceIndex = sourceOffset + (this.srcLineSize * row);
			int destinationIndex = (row * destinationStride) + destinationOffset;
			int shift = startShift;
			for (int x = 0; x < pixelCount; x++) {
				int pixelIndex = (x * this.srcBytesPerPixel) + sourceIndex;
				byte blue = source[pixelIndex++];
				byte green = source[pixelIndex++];
				int color = 0xff000000 | ((source[pixelIndex] & 255) << 16) | ((green & 255) << 8) | (blue & 255);
				int index = this.destPalette.getIndex(color);
				// Indices above indexMask are replaced by fallbackIndex.
				if (index > this.indexMask) {
					index = this.fallbackIndex;
				}
				this.v |= (byte) (index << shift);
				shift -= this.destBitCount;
				// A byte is written when shift goes negative or at the row's last pixel, so no row
				// ends with unwritten bits. The next byte restarts at shift firstBitShift.
				if (shift < 0 || x == pixelCount - 1) {
					shift = this.firstBitShift;
					destination[destinationIndex++] = this.v;
					this.v = (byte) 0;
				}
			}
		}
	}
}
