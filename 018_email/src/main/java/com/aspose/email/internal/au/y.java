package com.aspose.email.internal.au;

/**
 * Converts 24-bit pixels stored as blue, green, red to packed palette indices. Alpha is fixed at
 * 0xFF in the color passed to p.a.
 */
class y extends af {
	private byte v;

	public y(int sourceStride, int width, int height, com.aspose.email.internal.at.ac sourceFormat, com.aspose.email.internal.at.ah descriptor, com.aspose.email.internal.at.ac destinationFormat, int destinationStride, com.aspose.email.internal.at.o palette, int fallbackIndex) {
		super(sourceStride, width, height, sourceFormat, descriptor.l(), destinationFormat, destinationStride, palette, fallbackIndex);
	}

	@Override
	protected void a(byte[] source, int sourceOffset, int startBit, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride, int startShift) {
		for (int row = 0; row < rowCount; row++) {
			int sourceIndex = sourceOffset + (this.j * row);
			int destinationIndex = (row * destinationStride) + destinationOffset;
			int shift = startShift;
			for (int x = 0; x < pixelCount; x++) {
				int pixelIndex = (x * this.t) + sourceIndex;
				byte blue = source[pixelIndex++];
				byte green = source[pixelIndex++];
				int color = 0xff000000 | ((source[pixelIndex] & 255) << 16) | ((green & 255) << 8) | (blue & 255);
				int index = p.a(color);
				// Indices above o are replaced by q.
				if (index > this.o) {
					index = this.q;
				}
				this.v |= (byte) (index << shift);
				shift -= this.f_2;
				// A byte is written when shift goes negative or at the row's last pixel, so no row
				// ends with unwritten bits. The next byte restarts at shift r.
				if (shift < 0 || x == pixelCount - 1) {
					shift = this.r;
					destination[destinationIndex++] = this.v;
					this.v = (byte) 0;
				}
			}
		}
	}
}
