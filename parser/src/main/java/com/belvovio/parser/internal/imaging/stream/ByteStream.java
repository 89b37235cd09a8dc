package com.belvovio.parser.internal.imaging.stream;

/**
 * A simple byte-oriented stream abstraction for sequential reading and writing.
 *
 */
public class ByteStream
{
	/**
	 * Width of a row, in samples.
	 */
	protected int width;

	/**
	 * Number of bytes skipped at the end of each row.
	 */
	protected int height;

	/**
	 * The underlying pixel data buffer.
	 */
	protected byte[] data;

	/**
	 * Current read or write position within the buffer.
	 */
	protected int position;

	/**
	 * Initializes a new instance of the {@link ByteStream} class.
	 *
	 * @param width the width of a row, in samples.
	 * @param height the number of bytes skipped at the end of each row.
	 * @param data a pixel data buffer for the image.
	 */
	public ByteStream(int width, int height, byte[] data)
	{
		this.width = width;
		this.height = height;
		this.data = data;
	}

	public void writeByte(byte bit)
	{
		// Position starts at 0. Running past the array throws ArrayIndexOutOfBoundsException.
		data[position++] = bit;
	}

	public byte readByte()
	{
		return data[position++];
	}

	public void skipBytes()
	{
		// Here height is the per-row padding in bytes, not a row count.
		position += height;
	}
}
