package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;

/**
 * Custom binary writer.
 */
class ByteWriter {
	//region Fields

	private byte[] buffer;

	//endregion

	//region Properties

	/**
	 * Gets or sets the stream position.
	 * An exception occurs when value not in range [0, Length]
	 * The stream position is the offset in bytes from the beginning.
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * Length is accepted as the end position, and any write from there throws.
	 */
	public void setPosition(int value) {
		if (value < 0) {
			throw new ArgumentException("Position cannot be less than zero");
		} else if (value > ArrayUtil2.wrap(buffer).length()) {
			throw new ArgumentException("Position is out of output bounds");
		}

		position = value;
	}

	private int position;

	/**
	 * Gets the length of the stream in bytes.
	 */
	public int getLength() {
		return ArrayUtil2.wrap(buffer).length();
	}

	//endregion

	//region Constructors

	/**
	 * Initializes a new instance of the ByteWriter with the specified buffer.
	 * @param output The target buffer.
	 */
	public ByteWriter(byte[] output) {
		Trace.checkWithMessage(output != null, "Output can not be null");
		buffer = output;
	}

	//endregion

	//region API

	/**
	 * Writes an int as 4-bytes to the current stream and advances the current position by four bytes ahead.
	 * @param value Int value.
	 */
	public void writeInt(int value) {
		// Bytes are written big-endian, matching ByteReader. The buffer never grows. If fewer than
		// four bytes remain, the bytes before the failing index are already written and position
		// is not advanced.
		buffer[position] = (byte) ((value >> 24) & 0xFF);
		buffer[position + 1] = (byte) ((value >> 16) & 0xFF);
		buffer[position + 2] = (byte) ((value >> 8) & 0xFF);
		buffer[position + 3] = (byte) (value & 0xFF);
		position += 4;
	}

	/**
	 * Writes an unsigned long as 4-bytes to the current stream and advances the current position by four bytes ahead.
	 * @param value Unsigned long value.
	 */
	public void writeUInt32(long value) {
		// Only the low 32 bits are written, so 0x100000005 writes 00 00 00 05.
		buffer[position] = (byte) (((value & 0xFFFFFFFFL) >> 24) & 0xFF);
		buffer[position + 1] = (byte) (((value & 0xFFFFFFFFL) >> 16) & 0xFF);
		buffer[position + 2] = (byte) (((value & 0xFFFFFFFFL) >> 8) & 0xFF);
		buffer[position + 3] = (byte) ((value & 0xFFFFFFFFL) & 0xFF);
		position += 4;
	}

	/**
	 * Writes a signed short as 2-bytes to the current stream and advances the current position by two bytes ahead.
	 * @param value Signed short value.
	 */
	public void writeShort(short value) {
		buffer[position] = (byte) ((value >> 8) & 0xFF);
		buffer[position + 1] = (byte) (value & 0xFF);
		position += 2;
	}

	/**
	 * Writes an unsigned int as 2-bytes to the current stream and advances the current position by two bytes ahead.
	 * @param value Unsigned int value.
	 */
	public void writeUShort(int value) {
		// Only the low 16 bits are written, so 70000 (0x11170) writes 11 70. For comparison,
		// writeShort(-2) writes FF FE.
		buffer[position] = (byte) (((value & 0xFFFF) >> 8) & 0xFF);
		buffer[position + 1] = (byte) ((value & 0xFFFF) & 0xFF);
		position += 2;
	}

	/**
	 * Writes an byte as 1-byte to the current stream and advances the current position by one byte ahead.
	 * @param value Byte value.
	 */
	public void writeByte(byte value) {
		buffer[position] = value;
		position += 1;
	}

	//endregion
}
