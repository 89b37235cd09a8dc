/*
 * Packs bits into bytes of a memory stream, holding the unfinished byte in buffer and its count of
 * bits in bitCount; writeBit emits each full byte, flush emits a partial one, and toByteArray
 * returns only what has been emitted.
 */
package com.aspose.slides.binaryio.fonts.opentype.model.sfnt.embedded.header.writer;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.LineReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class BitWriter {
	private LineReader writer = new LineReader(new MemoryStream());
	private byte buffer;
	private int bitCount;

	public BitWriter() {
		this.writer.setLeaveOpen(true);
		this.bitCount = 0;
		this.buffer = 0;
	}

	// Bits are packed into each byte starting with the most significant bit.
	public void writeBit(int bit) {
		this.buffer = (byte) (this.buffer | bit << (7 - this.bitCount));
		this.bitCount++;

		if (this.bitCount == 8) {
			this.writer.getBaseStream().writeByte(this.buffer);
			this.buffer = 0;
			this.bitCount = 0;
		}
	}

	public void writeBoolean(boolean bit) {
		writeBit(bit ? 1 : 0);
	}

	/**
	 * Sends the low count bits of value, highest first: writeBits(5, 3) writes 1, 0, 1.
	 */
	public void writeBits(int value, int count) {
		for (int i = count - 1; i >= 0; i--)
			writeBit(value >> i & 0x1);
	}

	/**
	 * Unset low bits stay zero; without this call before toByteArray the last partial byte is left
	 * out.
	 */
	public void flush() {
		if (this.bitCount > 0) {
			this.writer.getBaseStream().writeByte(this.buffer);
			this.buffer = 0;
			this.bitCount = 0;
		}
	}

	public byte[] toByteArray() {
		return ((MemoryStream) this.writer.getBaseStream()).toArray();
	}
}
