package com.aspose.email.internal.au;

/**
 * Works like v but writes 4 bytes per pixel: blue, green, red, then a constant.
 */
class w extends a {
	public w(int sourceStride, int width, int height, com.aspose.email.internal.at.ac sourceFormat, com.aspose.email.internal.at.ah descriptor, com.aspose.email.internal.at.ac destinationFormat, int destinationStride) {
		super(sourceStride, width, height, sourceFormat, descriptor.l(), destinationFormat, destinationStride);
	}

	@Override // com.aspose.email.internal.au.a
	protected void a(byte[] source, int sourceOffset, int startBit, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
		for (int row = 0; row < rowCount; row++) {
			int sourceIndex = sourceOffset + (this.j * row);
			int destinationIndex = (row * destinationStride) + destinationOffset;
			for (int x = 0; x < pixelCount; x++) {
				int offset = sourceIndex + (2 * x);
				int color = (source[offset] & 255) | ((source[offset + 1] & 255) << 8);
				// expand the 5-bit channels to 8 bits (255 / 31)
				byte red = (byte) (int) ((8.225806451612904d * ((color & 31744) >> 10)) + 0.5d);
				byte green = (byte) (int) ((8.225806451612904d * ((color & 992) >> 5)) + 0.5d);
				destination[destinationIndex++] = (byte) (int) ((8.225806451612904d * (color & 31)) + 0.5d);
				destination[destinationIndex++] = green;
				destination[destinationIndex++] = red;
				// -1 as a byte is 0xFF, so the fourth byte of every pixel is always 0xFF.
				destination[destinationIndex++] = -1;
			}
		}
	}
}
