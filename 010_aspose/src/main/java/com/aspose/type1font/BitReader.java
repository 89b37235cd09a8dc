package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;

//Helper class to read bits from byte array
class BitReader {

	//source bytes
	private byte[] data;

	/**
	 * This is the index of the next byte to load, not of the bit being read. After any bit of a
	 * byte has been read, position already points past that byte.
	 */
	private int position;

	//Gets or sets the stream position.
	//An exception occurs when value not in range [0, Length]
	//The stream position is the offset in bytes from the beginning.
	public int getPosition() {
		return position;
	}

	public void setPosition(int value) {
		if (value < 0) {
			throw new ArgumentException("Position cannot be less than zero");
		} else if (value > ArrayUtil2.wrap(data).length()) {
			throw new ArgumentException("Position is out of data bounds");
		}

		position = value;
		// Resetting bitIndex makes the next readBit load data[position] afresh. Unread bits of the
		// current byte are dropped.
		bitIndex = (lsbFirst ? 7 : 0);
	}

	//order of bit reading
	private boolean lsbFirst;

	//index of next bit
	private int bitIndex;

	//current byte
	private int currentByte;

	//Initializes a new instance of the BitReader class from specified `byte` array.
	public BitReader(byte[] data, boolean lsbFirst) {
		Trace.check(data != null);

		this.data = data;
		this.lsbFirst = lsbFirst;
		// The start value forces a byte load on the first read: MSB order decrements 0 to -1, and
		// LSB order increments 7 to 8.
		bitIndex = (lsbFirst ? 7 : 0);
	}

	//Initializes a new instance of the BitReader class from specified `byte` array with most significant bit first order.
	public BitReader(byte[] data) {
		this(data, false);
	}

	//Reads next bit from the array and moves position of current stream by one bit ahead.
	public boolean readBit() {
		return (lsbFirst ? readBitLsb() : readBitMsb());
	}

	//Reads next n bits from the array. The first bit read becomes the most significant bit of the result.
	public int readBits(int count) {
		int result = 0;
		// A count of 0 or less returns 0 without reading. Above 32, the earliest bits are shifted
		// out. For example, MSB-first byte 0xA0 with readBits(3) reads 1, 0, 1 and returns 5.
		for (int i = count - 1; i >= 0; --i) {
			result <<= 1;
			if (readBit()) {
				result |= 1;
			}
		}

		return result;
	}

	//Reads next bit from the array and moves position of current stream by one bit ahead with most significant bit first order.
	private boolean readBitMsb() {
		--bitIndex;
		if (bitIndex < 0) {
			// Loading past the end of data throws ArrayIndexOutOfBoundsException.
			currentByte = ((int) data[position] & 0xFF);
			++position;
			bitIndex = 7;
		}

		byte bit = (byte) (1 << bitIndex);
		// Masking with 0xFF is needed because (byte)(1 << 7) is -128. As an unsigned mask it
		// becomes 128, which matches bit 7 of currentByte.
		return ((currentByte & (((byte) bit) & 0xFF)) == (((byte) bit) & 0xFF));
	}

	//Reads next bit from the array and moves position of current stream by one bit ahead with least significant bit first order.
	private boolean readBitLsb() {
		++bitIndex;
		if (bitIndex > 7) {
			currentByte = ((int) data[position] & 0xFF);
			++position;
			bitIndex = 0;
		}

		byte bit = (byte) (1 << bitIndex);
		return ((currentByte & (((byte) bit) & 0xFF)) == (((byte) bit) & 0xFF));
	}
}
