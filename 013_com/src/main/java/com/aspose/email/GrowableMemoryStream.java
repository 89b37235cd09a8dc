/*
 * In-memory stream that keeps its bytes as characters in a TextBuffer. write decodes the bytes
 * with a single-byte encoding and appends the result, and read casts each stored char back to a
 * byte. Position is a separate int cursor: read advances it, and write moves it forward by the
 * count written. Length is always the text buffer's length.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** 
 Represents stream based on an expandable memory buffer.
*/
final class GrowableMemoryStream extends StreamCopier
{
	/** 
	 Initializes a new instance of the {@link GrowableMemoryStream} class with the default initial capacity.
	*/
	public GrowableMemoryStream()
	{
		this(16);
	}

	/** 
	 Initializes a new instance of the {@link GrowableMemoryStream} class with a specified initial capacity.
	 
	 @param capacity The initial size of the internal array in bytes.
	*/
	public GrowableMemoryStream(int capacity)
	{
		// A negative capacity is rejected before the buffer is allocated; zero is allowed.
		if (capacity < 0)
		{
			throw new ArgumentOutOfRangeException(zbpb.a(new byte[]{}));
		}
		this.buffer = new TextBuffer(capacity);
	}

	/**
	 * Encoding that turns written bytes into the characters stored in buffer.
	 */
	private final Encodings converter = Encodings.getSingleByteEncoding();
	private final TextBuffer buffer;

	@Override
	public String toString()
	{
		return buffer.toString();
	}

	@Override
	public boolean canRead()
	{
		if (this.getPosition() >= this.getLength())
		{
			return false;
		}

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
		return true;
	}

	@Override
	public long getLength()
	{
		return this.buffer.getLength();
	}

	private int position;

	@Override
	public long getPosition()
	{
		return this.position;
	}

	@Override
	public void setPosition(long value)
	{
		// The bound is the buffer's capacity, not its length, so a position past the stored text
		// but within capacity is accepted, and read then returns 0.
		if (value < 0 || value > this.buffer.getCapacity())
		{
			throw new ArgumentOutOfRangeException(zbpb.a(new byte[]{}));
		}
		this.position = (int) value;
	}

	@Override
	public int read(byte [] buffer, int offset, int count)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException(zbpb.a(new byte[]{}));
		}

		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException(zbpb.a(new byte[]{}));
		}

		if (count < 0)
		{
			throw new ArgumentOutOfRangeException(zbpb.a(new byte[]{}));
		}

		if (buffer.length - offset < count)
		{
			throw new ArgumentException(zbpb.a(new byte[]{}));
		}

		// At or past the end nothing is copied and 0 is returned.
		if (this.getPosition() >= this.getLength())
		{
			return 0;
		}

		int i;

		// Copies one char at a time and stops early at the end: with length 5, position 3 and
		// count 4 it copies 2 bytes and returns 2.
		for (i = 0; i < count; i++)
		{
			if (this.getPosition() >= this.getLength())
			{
				return i;
			}

			buffer[offset + i] = (byte)this.buffer.charAt(this.position);

			this.setPosition(this.getPosition() + 1);
		}

		return i;
	}

	@Override
	public long seek(long offset, int origin)
	{
		// Only origin 0 goes through setPosition's range check. Origins 1 and 2 assign the cursor
		// directly, and any other origin leaves it unchanged. With length 10, seek(-3, 2) sets
		// position 7.
		switch (origin)
		{
			case 0/*SeekOrigin.Begin*/:
				this.setPosition(offset);
				break;
			case 1/*SeekOrigin.Current*/:
				this.position += (int) offset;
				break;
			case 2/*SeekOrigin.End*/:
				this.position = this.buffer.getLength() + (int) offset;
				break;
			default:
				break;
		}
		return this.getPosition();
	}

	@Override
	public void setLength(long value)
	{
		if (value < 0 || value > this.buffer.getCapacity())
		{
			throw new ArgumentOutOfRangeException(zbpb.a(new byte[]{}));
		}
		 this.buffer.setLength((int) value);
	}

	@Override
	public void flush()
	{
	}

	@Override
	public void write(byte [] buffer, int offset, int count)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException(zbpb.a(new byte[]{}));
		}

		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException(zbpb.a(new byte[]{}));
		}

		if (count < 0)
		{
			throw new ArgumentOutOfRangeException(zbpb.a(new byte[]{}));
		}

		if (buffer.length - offset < count)
		{
			throw new ArgumentException(zbpb.a(new byte[]{}));
		}

		// Appends the decoded text at the buffer's end, then moves the cursor forward by count.
		this.buffer.append(this.converter.getString(buffer, offset, count));
		this.position += count;
	}
}
