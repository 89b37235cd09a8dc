package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.internal.tiling.ColorPalette;

/**
 * Converts 15-bit pixels to packed palette indices. Each pixel has 5 bits each for red, green and
 * blue, low byte first, and the top bit is ignored.
 */
class Rgb16ToIndexedConverter extends IndexedConverter {
	private byte v;

	public Rgb16ToIndexedConverter(int width, int height, int srcLineSize, ImageDataKind srcFormat, FrameRectangle rect, ImageDataKind destFormat, int destLineSize, ColorPalette palette, int fallbackIndex) {
		super(width, height, srcLineSize, srcFormat, rect, destFormat, destLineSize, palette, fallbackIndex);
	}

	@Override
	protected void convertIndexedLine(byte[] source, int sourceOffset, int startBit, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride, int startShift) {
		for (int row = 0; row < rowCount; row++) {
			int sourceIndex = sourceOffset + (this.srcLineSize * row);
			int destinationIndex = (row * destinationStride) + destinationOffset;
			int shift = startShift;
			for (int x = 0; x < pixelCount; x++) {
				int offset = x * this.srcBytesPerPixel;
				int color = (source[sourceIndex + offset] & 255) | ((source[sourceIndex + offset + 1] & 255) << 8);
				// expand the 5-bit channels to 8 bits (255 / 31)
				int index = this.destPalette.getIndex(0xff000000
						| ((int) ((8.225806451612904d * ((color & 31744) >> 10)) + 0.5d) << 16)
						| ((int) ((8.225806451612904d * ((color & 992) >> 5)) + 0.5d) << 8)
						| (int) ((8.225806451612904d * (color & 31)) + 0.5d));
				// An index above indexMask is replaced by fallbackIndex.
				if (index > this.indexMask) {
					index = this.fallbackIndex;
				}
				this.v |= (byte) (index << shift);
				shift -= this.destBitCount;
				// A byte is written when its bits are used up or at the row's last pixel, so no
				// row ends with unwritten bits. The first byte of a row starts at startShift,
				// later ones at firstBitShift.
				if (shift < 0 || x == pixelCount - 1) {
					shift = this.firstBitShift;
					destination[destinationIndex++] = this.v;
					this.v = (byte) 0;
				}
			}
		}
	}
}
