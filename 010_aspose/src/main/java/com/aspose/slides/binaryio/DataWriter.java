package com.aspose.slides.binaryio;

import com.aspose.slides.p6a2feef8.convert.NoCheck;
import com.aspose.slides.internal.convert.fileio.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class DataWriter {
	private final BinaryWriter	stream;

	public DataWriter(SeekableStream stream) {
		this.stream = new BinaryWriter(stream);
	}

	public SeekableStream getBaseStream() {
		return stream.getStream();
	}

	public void writeInt(int value) {
		// Writes use the same byte reversal as DataReader's reads, so values round-trip.
		stream.writeInt32(BitOps.swapInt(value));
	}

	@NoCheck(enabled = false)
	public void writeUnsignedInt(long value) {
		// Only the low 32 bits of value are written, in reversed byte order.
		stream.writeInt32((int) (BitOps.swapLong(value) & 0xFFFFFFFFL));
	}

	public void writeByte(byte value) {
		stream.writeByte(value);
	}

	public void writeBytes(byte[] value, int offset, int count) {
		stream.writeBytes(value, offset, count);
	}

	/**
	 * Only the low 16 bits of value are kept.
	 */
	public void writeShort(int value) {
		stream.writeInt16(BitOps.swapShort((short) value));
	}

	@NoCheck(enabled = false)
	public void writeUnsignedShort(int value) {
		stream.writeInt32(BitOps.swapUnsignedShort(value) & 0x0000FFFF);
	}

	public void flush() {
		stream.flush();
	}
}
