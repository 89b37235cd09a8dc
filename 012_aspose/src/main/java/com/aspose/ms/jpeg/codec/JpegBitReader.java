/*
 * Reads entropy-coded data from a JpegStream bit by bit, most significant bit first, and scans for
 * marker codes. readBits builds values from readBit, which refills a one-byte buffer and treats
 * 0xFF followed by a nonzero byte as a marker. readSymbol drops any buffered bits and seeks the
 * next marker.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.jpeg.markers.JpegMarkerCodes;
import com.aspose.slides.runtime.lang.TypeUtil;
import com.aspose.slides.runtime.system.EnumUtil;
import com.aspose.slides.runtime.system.ShapeOwnershipException;

public class JpegBitReader
{
	private final JpegStream _stream;
	private byte _bitCount;
	private byte _bitBuffer;
	private boolean _endOfImage;

	public JpegBitReader(JpegStream stream) {
		_stream = stream;
		_bitCount = 0;
		_bitBuffer = 0;
	}

	public JpegStream getStream() {
		return _stream;
	}

	public boolean isEndOfImage()
	{
		return _endOfImage;
	}

	public void setEndOfImage(boolean value)
	{
		_endOfImage = value;
	}

	public byte readSymbol()
	{
		resetBitBuffer();

		int[] ref0 = new int[]{
				0};
		// When data ends here or in either loop, readSymbol returns 1, the same value it returns
		// for an unknown code.
		boolean nullableValue = !readByte(ref0);
		int value = ref0[0];
		if (nullableValue)
		{
			return 1;
		}

		while (value != 0xFF)
		{
			int[] ref1 = new int[]{
					value};
			nullableValue = !readByte(ref1);
			value = ref1[0];
			if (nullableValue)
			{
				return 1;
			}
		}

		// Repeated 0xFF fill bytes are skipped and the first other byte is the code, so bytes 12
		// FF FF D9 yield D9 if JpegMarkerCodes defines it.
		do
		{
			int[] ref2 = new int[]{
					value};
			nullableValue = !readByte(ref2);
			value = ref2[0];
			if (nullableValue)
			{
				return 1;
			}

		} while (value == 0xFF);

		if (EnumUtil.isDefined(TypeUtil.typeOf(JpegMarkerCodes.class), (byte)value))
		{
			return (byte)value;
		}
		else
		{
			return 1;
		}
	}

	public boolean readByte(int[] value) {
		int byteAsInt = value[0] = _stream.getTimeout();
		if (byteAsInt == -1) {
			return false;
		}

		value[0]  = byteAsInt;
		return true;
	}

	public boolean readBit(byte[] value)
	{
		if (_bitCount == 0)
		{
			_bitBuffer = (byte)_stream.getTimeout();
			_bitCount = 8;
			int a = (int)_bitBuffer & 0xFF;
			// A 0xFF followed by zero is a data byte: the zero is consumed and the bits of 0xFF
			// are used.
			if (a == 0xFF)
			{
				byte b = (byte)_stream.getTimeout();
				if (b != 0)
				{
					// 0xDC marker
					if (b == -36)
					{
						value[0] = -1;
						return false;
					}

					// 0xD9 marker: end of image
					if (b == -39)
					{
						setEndOfImage(true);
						return false;
					}

					throw new ShapeOwnershipException("Unexpected marker");
				}
			}
		}

		int bitToRead = 1;
		// The next unread bit sits at position count-1, so buffer 0xA0 gives 1 with count 8 and
		// then 0 with count 7.
		int bit = ((int)_bitBuffer & 0xFF) >> ((int)_bitCount & 0xFF) - bitToRead & bitToRead;

		_bitCount--;
		value[0] = (byte)bit;
		return true;
	}

	public boolean readBits(int bits, int[] value)
	{
		int bitsRead = 0;
		int totalBits = 0;
		while (bitsRead < bits)
		{
			bitsRead++;
			final byte[] outValue = new byte[1];

			byte bit = 0;
			if (!readBit(outValue))
			{
				return false;
			}

			bit = outValue[0];

			// Bits accumulate most significant first, so reading 1, 0, 1 yields 5. A failed
			// readBit leaves value unchanged and loses the bits already taken.
			totalBits = (totalBits << 1) + ((int)bit & 0xFF);
		}

		value[0] = totalBits;
		return true;
	}

	private void resetBitBuffer() {
		_bitCount = 0;
	}
}
