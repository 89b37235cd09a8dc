/*
 * Presents a TextBuffer as a read-only, seekable stream. A read copies characters from the current
 * position into a byte array, one byte per character, and advances the position. Writes are
 * refused. The length is the buffer's character count, and setPosition only accepts values from 0
 * to that length.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

final class ByteBufferStream extends StreamCopier
{
	private final TextBuffer buffer;
	/**
	 * Index of the next character to read.
	 */
	private int position;

	public ByteBufferStream()
	{
		// Default capacity of 16, the same one used by the contents-only constructor.
		this(16);
	}

	public ByteBufferStream(int capacity)
	{
		if (capacity < 0)
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(zbpb.a(new byte[]{}));

		buffer = new TextBuffer(capacity);
	}

	public ByteBufferStream(String contents)
	{
		this(contents, 16);
	}

	public ByteBufferStream(String contents, int capacity)
	{
		buffer = new TextBuffer(contents, capacity);
	}

	public ByteBufferStream(TextBuffer textBuffer)
	{
		buffer = textBuffer;
	}

	@Override
	public String toString()
	{
		return buffer.toString();
	}

	@Override
	public boolean canRead()
	{
		// Returns false once the position reaches the end, so this reports whether data remains.
		if (getPosition() >= getLength())
			return false;
		return true;
	}

	@Override
	public boolean canSeek()
	{
		return true;
	}

	@Override
	public boolean canWrite()
	{
		return false;
	}

	@Override
	public long getLength()
	{
		return buffer.length();
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	@Override
	public void setPosition(long value)
	{
		if (value < 0 || value > buffer.length())
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(zbpb.a(new byte[]{}));

		position = (int)value;
	}

	@Override
	public int read(byte[] array, int offset, int count)
	{
		if (array == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException(zbpb.a(new byte[]{}));

		if (offset < 0)
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(zbpb.a(new byte[]{}));

		if (count < 0)
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(zbpb.a(new byte[]{}));

		// The room after offset must hold count bytes: with an array of length 10 and offset 8, a
		// count of 3 is rejected.
		if (array.length - offset < count)
			throw new com.aspose.email.system.exceptions.ArgumentException(zbpb.a(new byte[]{}));

		// At or past the end, 0 signals that no data is left.
		if (position >= getLength())
			return 0;

		int readBytes = 0;
		for (readBytes = 0; readBytes < count; readBytes++)
		{
			if (position >= getLength())
				return readBytes;

			// Casting a char to byte keeps only its low 8 bits, so characters above 255 lose their
			// high bits.
			array[offset + readBytes] = (byte)buffer.charAt(position);
			// Advancing through setPosition applies the range check on every step.
			setPosition(getPosition() + 1);
		}

		return readBytes;
	}

	@Override
	public long seek(long offset, int origin)
	{
		// origin: 0 = begin, 1 = current, 2 = end
		switch (origin)
		{
			case 0:
				setPosition(offset);
				break;

			case 1:
				position += (int)offset;
				break;

			case 2:
				// An end-relative offset is added to the length: offset -2 on a 10-character
				// buffer gives position 8.
				position = buffer.length() + (int)offset;
				break;

			// An unknown origin leaves the position unchanged and just returns it.
			default:
				break;
		}

		return getPosition();
	}

	@Override
	public void setLength(long value)
	{
		// Only truncation is allowed: the new length may not exceed the current one.
		if (value < 0 || value > buffer.length())
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(zbpb.a(new byte[]{}));

		buffer.setLength((int)value);
	}

	@Override
	public void flush()
	{

	}

	@Override
	public void write(byte[] array, int offset, int count)
	{
		throw new com.aspose.email.system.exceptions.InvalidOperationException();
	}
}
