package com.belvovio.parser.internal.imaging.stream;

/**
 * A bit-oriented stream abstraction for sequential reading and writing of
 * single-bit pixel data. Each byte in the underlying data buffer
 * contains eight pixel values.
 *
 */
public class BitStream extends ByteStream
{
	/**
	 * Current bit index within the byte (7 down to 0), from most significant to least.
	 */
	private int bitIndex = 7;

	/**
	 * Initializes a new instance of the {@link BitStream} class.
	 *
	 * @param width the width of a row, in pixels.
	 * @param height the number of bytes skipped at the end of each row.
	 * @param data a pixel data buffer for the image.
	 */
	public BitStream(int width, int height, byte[] data)
	{
		super(width, height, data);
	}

	@Override
	public void writeByte(byte bit)
	{
		// Bits are OR-ed into the existing byte, so the buffer must start zeroed. Only 0 or 1 is
		// valid; larger values spill into neighbouring bits.
		data[position] = (byte)(data[position] | bit << bitIndex);
		--bitIndex;
		if (bitIndex == -1)
		{
			bitIndex = 7;
			++position;
		}
	}

	@Override
	public byte readByte()
	{
		// Bits go most significant first: 0x80 reads as 1, then seven zeros.
		byte bit = (byte)(data[position] >> bitIndex & 1);
		--bitIndex;
		if (bitIndex == -1)
		{
			bitIndex = 7;
			++position;
		}
		return bit;
	}

	@Override
	public void skipBytes()
	{
		bitIndex = 7;
		// A partial last byte counts as a whole one. With width 10, two bits of the second byte
		// are used, so padding plus one is skipped. Bit 7 restarts each row.
		if (width % 8 == 0)
		{
			position += height;
		}
		else
		{
			position += (height + 1);
		}
	}
}
