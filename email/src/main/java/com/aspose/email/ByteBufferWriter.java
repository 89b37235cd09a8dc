/*
 * Appends bytes, single-byte characters and encoded strings to a growable array and tracks the
 * used length apart from the capacity. getBuffer returns the internal array itself, so only its
 * first getLength bytes are meaningful, and a later write that grows the buffer replaces the
 * array.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;

class ByteBufferWriter
{
	private byte[] buffer;
	private int count;

	ByteBufferWriter()
	{
		this(256);
	}

	ByteBufferWriter(int capacity)
	{
		this.buffer = new byte[capacity];
	}

	private void ensureCapacity(int delta)
	{
		// delta is the number of bytes about to be written. Capacity becomes double, or the old
		// length plus delta, whichever is larger; for example, 256 bytes with 10 used and 300
		// needed grows to 556.
		if (delta > this.buffer.length - this.count)
		{
			int newCapacity = (this.buffer.length * 2 > this.buffer.length + delta) ? (this.buffer.length * 2) : (this.buffer.length + delta);
			byte[] newBuffer = new byte[newCapacity];
			ArrayCopier.copy(Array.boxing(this.buffer), 0, Array.boxing(newBuffer), 0, this.count);
			this.buffer = newBuffer;
		}
	}

	final void writeChar(char c)
	{
		// Only the low 8 bits of the char are kept.
		this.writeByte((byte)c);
	}

	final void writeByte(byte b)
	{
		this.ensureCapacity(1);
		this.buffer[this.count++] = b;
	}

	final void writeBytes(byte[] data)
	{
		this.writeBytes(data, 0, data.length);
	}

	final void writeBytes(byte[] data, int offset, int len)
	{
		this.ensureCapacity(len);
		ArrayCopier.copy(Array.boxing(data), offset, Array.boxing(this.buffer), this.count, len);
		this.count += len;
	}

	final void writeString(String text)
	{
		this.writeString(text, 0, text.length());
	}

	final void writeString(String text, int offset, int len)
	{
		this.ensureCapacity(len);
		for (int i = 0; i < len; i++)
		{
			char c = text.charAt(offset + i);
			// Each char is cast to a byte, keeping only its low 8 bits, so only single-byte
			// character codes survive intact.
			this.buffer[this.count + i] = (byte)c;
		}
		this.count += len;
	}

	final void writeEncoded(String text, int index, Encodings encoding)
	{
		// The text is encoded first so capacity is reserved once, for the exact byte count.
		byte[] encoded = encoding.getBytes(text);
		this.ensureCapacity(encoded.length);
		for (int i = 0; i < encoded.length; i++)
		{
			this.buffer[this.count + i] = encoded[i];
		}
		this.count += encoded.length;
	}

	final int getLength()
	{
		return this.count;
	}



	final byte[] getBuffer()
	{
		return buffer;
	}

	final void reset()
	{
		count = 0;
		// A fresh zeroed array of the same capacity is allocated, so an array obtained earlier
		// from getBuffer keeps its contents.
		buffer = (buffer == null) ? new byte[0] : new byte[buffer.length];
	}
}
