package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.ColorPalette;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.internal.tiling.IndexMapConverter;

/**
 * Used when several source bytes form one output byte. The base class tables put each source
 * byte's pixels in the high bits, and this class shifts and merges them.
 */
class IndexedReducingConverter extends IndexedExpandingConverter {
	/**
	 * Holds a partial output byte and keeps its bits across calls until a full byte or the end of
	 * a row is written.
	 */
	private byte p;

	public IndexedReducingConverter(int width, int height, int srcLineSize, ColorPalette sourcePalette, ImageDataKind sourceFormat, FrameRectangle rect, int destLineSize, ColorPalette destinationPalette, ImageDataKind destinationFormat, int mode, IndexMapConverter colorMapper, int fallbackIndex) {
		super(width, height, srcLineSize, sourcePalette, sourceFormat, rect, destLineSize, destinationPalette, destinationFormat, mode, colorMapper, fallbackIndex);
	}

	@Override
	protected void convertLine(byte[] source, int sourceOffset, int startBit, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
		int lastByte = ((startBit + (pixelCount * this.srcBitCount)) - 1) / 8;
		int sourceByteCount = lastByte - (startBit / 8) + 1;
		// Example: srcBitCount=8 and destBitCount=1 give 8 source bytes per output byte, each shifted one bit further
		// right.
		int bytesPerOutput = this.srcBitCount / this.destBitCount;
		int bitsPerOutput = bytesPerOutput * 8;
		int shiftStep = 8 / bytesPerOutput;
		// A span that starts inside an output byte continues at the matching position. For
		// example, startBit=24 with srcBitCount=8 and destBitCount=1 starts at part 3.
		int startPart = (startBit % bitsPerOutput) / 8;
		boolean endsRow = lastByte == ((this.pixelRect.getRight() * this.srcBitCount) - 1) / 8;
		for (int row = 0; row < rowCount; row++) {
			int sourceIndex = sourceOffset + (this.srcLineSize * row);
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
			// flush a partially filled byte at the end of the image row, or of any row but the
			// last, whose byte may go on in the next call
			if ((endsRow || row < rowCount - 1) && part > 0) {
				destination[destinationIndex] = this.p;
				this.p = (byte) 0;
			}
		}
	}
}
