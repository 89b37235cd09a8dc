package com.belvovio.parser.internal.imaging.stream;

/**
 * A nibble-oriented stream abstraction for sequential reading and writing of
 * 4-bit pixel data.
 *
 */
public class NibbleStream extends ByteStream
{
	/**
	 * Flag that indicates whether the next nibble is the high nibble (first part of the byte).
	 */
	private boolean highNibble = true;

	/**
	 * Initializes a new instance of the {@link NibbleStream} class.
	 *
	 * @param width the width of a row, in pixels.
	 * @param height the number of bytes skipped at the end of each row.
	 * @param data a pixel data buffer for the image.
	 */
	public NibbleStream(int width, int height, byte[] data)
	{
		super(width, height, data);
	}

	@Override
	public void writeByte(byte nibble)
	{
		if (highNibble)
		{
			// A high-nibble write replaces the whole byte and clears its low half, so, unlike
			// BitStream, no pre-zeroed buffer is needed.
			data[position] = (byte)((nibble & 0xF) << 4);
		}
		else
		{
			data[position] |= nibble & 0xF;
			position++;
		}
		highNibble = !highNibble;
	}

	@Override
	public byte readByte()
	{
		byte current_byte = data[position];
		byte result;
		if (highNibble)
		{
			// The high nibble comes first: 0xA7 reads as 0xA, then 0x7. The mask drops
			// sign-extension bits.
			result = (byte)(current_byte >> 4 & 0xF);
		}
		else
		{
			result = (byte)(current_byte & 0xF);
			position++;
		}
		highNibble = !highNibble;
		return result;
	}

	@Override
	public void skipBytes()
	{
		// A half-used byte at the row end counts as a whole one
		if (!highNibble)
		{
			position += (height + 1);
		}
		else
		{
			position += height;
		}
		// Every row starts on a high nibble, whatever the width.
		highNibble = true;
	}
}
