package com.aspose.ms.jpeg.codec;

import com.aspose.slides.runtime.lang.TypeUtil;
import com.aspose.slides.runtime.system.ShapeOwnershipException;

public class JpegBitWriter
{
	private final JpegStream _stream;
	private int _bitCount;
	private int _bitBuffer;

	public JpegBitWriter(JpegStream stream)
	{
		_stream = stream;
		_bitCount = 0;
		_bitBuffer = 0;
	}

	public JpegStream getStream()
	{
		return this._stream;
	}

	public void writeBits(int bits, int count)
	{
		if (count == 0)
		{
			throw new ShapeOwnershipException("Attempt to write 0 bits");
		}

		// After each call fewer than 8 bits stay pending, so count may be up to 17 without a
		// negative shift.
		int valueToWrite = bits;
		int totalBits = _bitCount;
		int mask = (1 << count) - 1;
		int value = valueToWrite & mask;
		totalBits += count;
		// Pending bits are kept left-aligned below bit 24; whole bytes leave from bits 16..23
		int remainingBits = 24 - totalBits;
		value <<= remainingBits;
		value |= _bitBuffer;

		while (totalBits >= 8)
		{
			int b = (value >> 16) & 255;
			writeByte(TypeUtil.castToByte(b, 9));

			// A 0xFF data byte is followed by a stuffed zero byte
			if (b == 255)
			{
				writeByte((byte)0);
			}

			value <<= 8;
			totalBits -= 8;
		}

		_bitBuffer = value;
		_bitCount = totalBits;
	}

	public void writeByte(byte input) {
		_stream.writeByte(input);
	}

	public void flush() {
		// Pad the last byte with one bits
		int bits = 127;
		int count = 7;
		writeBits(bits, count);
		_bitBuffer = 0;
		_bitCount = 0;
	}
}
