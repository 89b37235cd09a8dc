/*
 * Packs single bits into bytes in memory, least significant bit first, and returns them as an
 * array. writeNumber sends zero as one 0 bit, and any other value as one 1 bit per unit of
 * MathHelper.bitLength(n), then a 0, then a sign bit that is 1 for negatives. flush must run
 * before toByteArray so a partial last byte, padded with zeros, is included.
 */
package com.aspose.slides.binaryio.fonts.opentype.model.sfnt.embedded.header.writer;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.LineReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class RangeBitWriter {
	private LineReader encoder = new LineReader(new MemoryStream());
	private byte currentByte;
	private int bitCount;

	public RangeBitWriter() {
		encoder.setAutoFlush(true);
		bitCount = 0;
		currentByte = 0;
	}

	// Bits are packed least significant first.
	private void writeBit(int bit) {
		currentByte |= (byte) (bit << bitCount);
		++bitCount;
		if (bitCount == 8) {
			encoder.getStream().writeByte(currentByte);
			currentByte = 0;
			bitCount = 0;
		}
	}

	public void writeNumber(int n) {
		if (n == 0) {
			writeBit(0);
		} else {
			int length = MathHelper.bitLength(n);
			for (int i = 0; i < length; ++i) {
				writeBit(1);
			}
			writeBit(0);
			writeBit((n > 0) ? 0 : 1);
		}
	}

	public void flush() {
		if (bitCount > 0) {
			encoder.getStream().writeByte(currentByte);
			currentByte = 0;
			bitCount = 0;
		}
	}

	public byte[] toByteArray() {
		return ((MemoryStream) encoder.getStream()).toByteArray();
	}
}
