/*
 * Collects text into a char array that grows on demand but never beyond a fixed capacity, keeping
 * a '\0' after the last char. Appends are clamped, so input past the capacity is dropped.
 * convertChunk hands out the whole buffer as one chunk and marks the buffer finished on the next
 * call.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.StringArrayUtil;

class TextBuffer extends ConverterBase implements CharWriter, IDisposable
{
	private String text;
	private int capacity;
	private char buffer[];

	public TextBuffer()
	{
		this(0x8000);
	}

	public TextBuffer(int capacity)
	{
		this.capacity = capacity;
	}

	public TextBuffer(String text)
	{
		this(0x8000, text);
	}

	public TextBuffer(int capacity, String text)
	{
		this.capacity = capacity;
		this.text = text;

		// Allocates one extra slot for the terminator and places position after the copied text;
		// capacity is not checked here, so text longer than capacity makes isFull true at once.
		this.buffer = new char[text.length() + 1];
		StringArrayUtil.copyTo(text, 0, this.buffer, 0, text.length());
		this.buffer[text.length()] = '\0';

		this.position = text.length();
	}

	@Override
	protected void release()
	{
		this.buffer = null;
		super.release();
	}

	public void setText(String text)
	{
		// Unchanged text keeps the buffer and position as they are; finished is cleared either
		// way.
		if (!StringArrayUtil.equals(this.text, text))
		{
			this.text = text;
			this.buffer = new char[text.length() + 1];
			StringArrayUtil.copyTo(text, 0, this.buffer, 0, text.length());
			this.buffer[text.length()] = '\0';

			this.position = text.length();
		}

		this.finished = false;
	}

	private int reserveCapacity(int count)
	{
		// Clamps the request to the room left: with capacity 10 and position 8, asking for 5
		// grants 2. A full buffer grants zero or less, which callers treat as nothing to write.
		if (this.position + count > this.capacity)
			count = this.capacity - this.position;

		if (count > 0)
		{
			if (this.buffer == null)
			{
				// The first allocation is exactly count chars plus the terminator, with no growth
				// margin.
				this.buffer = new char[count + 1];
				return count;
			}
			else if (Array.boxing(this.buffer).getLength() > this.position + count)
				return count;

			char[] old = this.buffer;

			// Doubles the needed size, capped at capacity: position 10 and count 5 give 30, so the
			// new array holds 31 chars.
			int newCapacity = (this.position + count) << 1;

			if (newCapacity > this.capacity)
				newCapacity = this.capacity;

			this.buffer = new char[newCapacity + 1];

			// Copy length is given in bytes, two per char
			if (this.position > 0)
				ArrayCopy.blockCopy(Array.boxing(old), 0, Array.boxing(this.buffer), 0, this.position << 1);
		}

		return count;
	}

	@Override
	public boolean convertChunk(char[][] chunks, int[] starts, int[] offsets, int[] lengths)
	{
		if (chunks[0] == null)
		{
			chunks[0] = this.buffer;
			starts[0] = 0;
			lengths[0] = this.position;
			offsets[0] = 0;

			// An empty buffer is finished on the first call; otherwise finished is set on the
			// following call, when chunks[0] is no longer null.
			if (lengths[0] != 0)
				return true;
		}

		this.finished = true;

		return true;
	}

	@Override
	public int translateCount(int charTotal, int byteTotal)
	{
		// Writes the terminator at the processed count and returns that count unchanged.
		this.buffer[charTotal] = '\0';
		return charTotal;
	}

	@Override
	public void consume(int charsProcessed)
	{
	}

	public void reset()
	{
		// Keeps the array for reuse; only the write position and the finished flag are reset.
		this.position = 0;
		this.finished = false;
	}

	@Override
	public void appendCodePoint(int codePoint)
	{
		if (codePoint > 0xFFFF)
		{
			int numberOfLockedChars = this.reserveCapacity(2);

			if (numberOfLockedChars > 0)
			{
				this.buffer[this.position] = Character.highSurrogate(codePoint);
				this.buffer[this.position + 1] = Character.lowSurrogate(codePoint);
				this.position += numberOfLockedChars;
				this.buffer[this.position] = '\0';
			}
		}
		else if (this.reserveCapacity(1) > 0)
		{
			this.buffer[this.position++] = (char)codePoint;
			this.buffer[this.position] = '\0';
		}
	}

	public void append(String text)
	{
		int n = this.reserveCapacity(text.length());

		if (n > 0)
		{
			StringArrayUtil.copyTo(text, 0, this.buffer, this.position, n);

			this.position += n;
			this.buffer[this.position] = '\0';
		}
	}

	@Override
	public void appendChars(char[] buffer, int index, int count)
	{
		int n = this.reserveCapacity(count);

		if (n > 0)
		{
			ArrayCopy.blockCopy(Array.boxing(buffer), index << 1, Array.boxing(this.buffer), this.position << 1, n << 1);
			this.position += n;
			this.buffer[this.position] = '\0';
		}
	}

	public boolean isEmpty()
	{
		return this.position == 0;
	}

	@Override
	public boolean isFull()
	{
		return this.position >= this.capacity;
	}
}
