package com.aspose.email.internal.au;

/**
 * Converts 15-bit pixels to packed palette indices. Each pixel has 5 bits each for red, green and
 * blue, low byte first, and the top bit is ignored.
 */
class u extends af {
	private byte v;

	public u(int sourceStride, int width, int height, com.aspose.email.internal.at.ac sourceFormat, com.aspose.email.internal.at.ah descriptor, com.aspose.email.internal.at.ac destinationFormat, int destinationStride, com.aspose.email.internal.at.o palette, int fallbackIndex) {
		super(sourceStride, width, height, sourceFormat, descriptor.l(), destinationFormat, destinationStride, palette, fallbackIndex);
	}

	@Override
	protected void a(byte[] source, int sourceOffset, int startBit, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride, int startShift) {
		for (int row = 0; row < rowCount; row++) {
			int sourceIndex = sourceOffset + (this.j * row);
			int destinationIndex = (row * destinationStride) + destinationOffset;
			int shift = startShift;
			for (int x = 0; x < pixelCount; x++) {
				int offset = x * this.t;
				int color = (source[sourceIndex + offset] & 255) | ((source[sourceIndex + offset + 1] & 255) << 8);
				// expand the 5-bit channels to 8 bits (255 / 31)
				int index = p.a(0xff000000
						| ((int) ((8.225806451612904d * ((color & 31744) >> 10)) + 0.5d) << 16)
						| ((int) ((8.225806451612904d * ((color & 992) >> 5)) + 0.5d) << 8)
						| (int) ((8.225806451612904d * (color & 31)) + 0.5d));
				// An index above o is replaced by q.
				if (index > this.o) {
					index = this.q;
				}
				this.v |= (byte) (index << shift);
				shift -= this.f_2;
				// A byte is written when its bits are used up or at the row's last pixel, so no
				// row ends with unwritten bits. The first byte of a row starts at startShift,
				// later ones at r.
				if (shift < 0 || x == pixelCount - 1) {
					shift = this.r;
					destination[destinationIndex++] = this.v;
					this.v = (byte) 0;
				}
			}
		}
	}
}
