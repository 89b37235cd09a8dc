package com.aspose.email.internal.au;

/**
 * Used when several source bytes form one output byte. The base class tables put each source
 * byte's pixels in the high bits, and this class shifts and merges them.
 */
class t extends s {
	/**
	 * Holds a partial output byte and keeps its bits across calls until a full byte or the end of
	 * a row is written.
	 */
	private byte p;

	public t(int sourceStride, int width, int height, com.aspose.email.internal.at.o sourcePalette, com.aspose.email.internal.at.ac sourceFormat, com.aspose.email.internal.at.ah descriptor, int destinationStride, com.aspose.email.internal.at.o destinationPalette, com.aspose.email.internal.at.ac destinationFormat, int mode, com.aspose.email.internal.at.p colorMapper, int fallbackIndex) {
		super(sourceStride, width, height, sourcePalette, sourceFormat, descriptor.l(), destinationStride, destinationPalette, destinationFormat, mode, colorMapper, fallbackIndex);
	}

	@Override // com.aspose.email.internal.au.s, com.aspose.email.internal.au.a
	protected void a(byte[] source, int sourceOffset, int startBit, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
		int lastByte = ((startBit + (pixelCount * this.m)) - 1) / 8;
		int sourceByteCount = lastByte - (startBit / 8) + 1;
		// Example: m=8 and f_2=1 give 8 source bytes per output byte, each shifted one bit further
		// right.
		int bytesPerOutput = this.m / this.f_2;
		int bitsPerOutput = bytesPerOutput * 8;
		int shiftStep = 8 / bytesPerOutput;
		// A span that starts inside an output byte continues at the matching position. For
		// example, startBit=24 with m=8 and f_2=1 starts at part 3.
		int startPart = (startBit % bitsPerOutput) / 8;
		boolean endsRow = lastByte == ((this.a_4.i() * this.m) - 1) / 8;
		for (int row = 0; row < rowCount; row++) {
			int sourceIndex = sourceOffset + (this.j * row);
			int destinationIndex = (row * destinationStride) + destinationOffset;
			int part = startPart;
			for (int n = 0; n < sourceByteCount; n++) {
				byte value = source[sourceIndex++];
				byte shifted = (byte) ((this.o[value & 255] & 255) >> (shiftStep * part));
				this.p |= shifted;
				if (++part == bytesPerOutput) {
					part = 0;
					destination[destinationIndex++] = this.p;
					this.p = (byte) 0;
				}
			}
			// flush a partially filled byte at the end of the image row
			if (endsRow && part > 0) {
				destination[destinationIndex] = this.p;
				this.p = (byte) 0;
			}
		}
	}
}
