package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;

/**
 * Custom binary reader.
 */
class ByteReader {
	//region Fields

	private int position;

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

	public void setPosition(int value) {
		// Length itself is accepted as the end of the data, and the next read from there throws.
		if (value < 0) {
			throw new ArgumentException("Position cannot be less than zero");
		} else if (value > ArrayUtil2.wrap(data).length()) {
			throw new ArgumentException("Position is out of input bounds");
		}

		position = value;
	}

	/**
	 * Gets the length of the stream in bytes.
	 */
	public int getLength() {
		return ArrayUtil2.wrap(data).length();
	}

	private byte[] data;

	//endregion

	//region Constructors

	/**
	 * Initializes a new instance of the ByteReader with the specified buffer.
	 * @param input The input data.
	 */
	public ByteReader(byte[] input) {
		Trace.checkWithMessage(input != null, "Input can not be null");
		data = input;
	}

	//endregion

	//region API methods

	/**
	 * Reads the next 8-bytes from the current stream and returns the result as an signed long value.  
	 * Updates the position of current stream by eight bytes ahead.   
	 * The current stream should be as large as eight bytes.
	 * @return Signed long value.
	 */
	public long readLong() {
		// Java evaluates the left operand first, so the first four bytes become the high half. For
		// example, 00 00 00 01 00 00 00 02 gives 0x0000000100000002.
		return ((readUInt32() & 0xFFFFFFFFL) << 32) | readUInt32();
	}

	/**
	 * Reads the next 4-bytes from the current stream and returns the result as an unsigned long value.
	 * Updates the position of current stream by four bytes ahead.  
	 * The current stream should be as large as four bytes.
	 * @return Unsigned long value.
	 */
	public long readUInt32() {
		// The high 16 bits are read first. The result is always in 0..0xFFFFFFFF, so FF FF FF FE
		// gives 4294967294, not -2.
		return ((long) (readUShort() & 0xFFFF) << 16) | readUShort();
	}

	/**
	 * Reads the next 4-bytes from the current stream and returns the result as a signed int value. 
	 * Updates the position of current stream by four bytes ahead.   
	 * The current stream should be as large as four bytes.
	 * @return Signed int value.
	 */
	public int readInt() {
		// Reads do not check bounds. Running past the end throws ArrayIndexOutOfBoundsException
		// before position is advanced, and the other read methods behave the same way.
		int value = ((data[position] & 0xFF) << 24) | ((data[position + 1] & 0xFF) << 16) | ((data[position + 2] & 0xFF) << 8) | (data[position + 3] & 0xFF);
		position += 4;
		return value;
	}

	/**
	 * Reads the next 2-bytes from the current stream and returns the result as an unsigned int value.  
	 * Updates the position of current stream by two bytes ahead.
	 * @return Unsigned int value.
	 */
	public int readUShort() {
		int value = ((data[position] & 0xFF) << 8) | (data[position + 1] & 0xFF);
		position += 2;
		return value;
	}

	/**
	 * Reads the next 2-bytes from the current stream and returns the result as an signed short value.
	 * Updates the position of current stream by two bytes ahead.
	 * @return Signed short value.
	 */
	public short readShort() {
		// The cast keeps the sign, so FF FE gives -2 here, while readUShort gives 65534.
		short value = (short) (((data[position] & 0xFF) << 8) | (data[position + 1] & 0xFF));
		position += 2;
		return value;
	}

	/**
	 * Reads the next one byte from the current stream and returns the result as a byte value.
	 * Updates the position of current stream by one byte ahead.
	 * @return Byte value.
	 */
	public byte readByte() {
		byte value = data[position];
		position += 1;
		return value;
	}

	//endregion
}
