package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * The bytes of the header lines and boundaries a MIME writer (MimeWriter, MimeWriter2) collects before it
 * writes them to its stream. Text is taken one byte per character (the lines are 7-bit by then) unless an
 * encoding is given. Only the first getLength() bytes of getBuffer() hold written data.
 */
class MimeLineBuffer
{
	private byte[] buffer = new byte[256];
	private int count;

	private void ensureCapacity(int needed)
	{
		if (needed > buffer.length)
		{
			byte[] grown = new byte[Math.max(buffer.length * 2, needed)];
			System.arraycopy(buffer, 0, grown, 0, count);
			buffer = grown;
		}
	}

	final void append(byte[] data)
	{
		ensureCapacity(count + data.length);
		System.arraycopy(data, 0, buffer, count, data.length);
		count += data.length;
	}

	final void append(char c)
	{
		ensureCapacity(count + 1);
		buffer[count++] = (byte)c;
	}

	final void append(String text)
	{
		append(text, 0, text.length());
	}

	final void append(String text, int start, int length)
	{
		ensureCapacity(count + length);
		for (int i = start; i < start + length; i++)
			buffer[count++] = (byte)text.charAt(i);
	}

	/**
	 * The text from start to its end, in the given encoding.
	 */
	final void append(String text, int start, TextEncoding encoding)
	{
		append(encoding.getBytes(text.substring(start)));
	}

	final byte[] getBuffer()
	{
		return buffer;
	}

	final int getLength()
	{
		return count;
	}

	final int size()
	{
		return count;
	}

	final void clear()
	{
		count = 0;
	}
}
