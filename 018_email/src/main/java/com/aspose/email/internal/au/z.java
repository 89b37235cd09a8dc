package com.aspose.email.internal.au;

/**
 * Reduces 3-byte blue, green, red pixels to 15-bit values of two bytes each, low byte first. The
 * top bit is always 0.
 */
class z extends a {
	public z(int sourceStride, int width, int height, com.aspose.email.internal.at.ac sourceFormat, com.aspose.email.internal.at.ah descriptor, com.aspose.email.internal.at.ac destinationFormat, int destinationStride) {
		super(sourceStride, width, height, sourceFormat, descriptor.l(), destinationFormat, destinationStride);
	}

	@Override // com.aspose.email.internal.au.a
	protected void a(byte[] source, int sourceOffset, int startBit, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
		for (int row = 0; row < rowCount; row++) {
			int sourceIndex = sourceOffset + (this.j * row);
			int destinationIndex = (row * destinationStride) + destinationOffset;
			for (int x = 0; x < pixelCount; x++) {
				int pixelIndex = sourceIndex + (3 * x);
				// reduce each 8-bit channel to 5 bits (255 / 31)
				int blue = 31 & ((int) (((source[pixelIndex] & 255) / 8.225806451612904d) + 0.5d));
				pixelIndex++;
				int blueGreen = blue | ((31 & ((int) (((source[pixelIndex] & 255) / 8.225806451612904d) + 0.5d))) << 5);
				pixelIndex++;
				int color = blueGreen | ((31 & ((int) (((source[pixelIndex] & 255) / 8.225806451612904d) + 0.5d))) << 10);
				destination[destinationIndex++] = (byte) (color & 255);
				destination[destinationIndex++] = (byte) ((color & 65280) >> 8);
			}
		}
	}
}
