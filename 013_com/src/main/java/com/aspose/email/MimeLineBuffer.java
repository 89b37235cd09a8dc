package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * The bytes of the header lines and boundaries a MIME writer (MimeWriter, MimeWriter2) collects before it
 * writes them to its stream. Text is taken one byte per character (the lines are 7-bit by then) unless an
 * encoding is given.
 */
class MimeLineBuffer extends ByteArrayBuilder
{
	final void append(byte[] data)
	{
		ensureCapacity(count + data.length);
		System.arraycopy(data, 0, buffer, count, data.length);
		count += data.length;
	}

	final void append(char c)
	{
		writeByte((byte)c);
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

	final void clear()
	{
		reset();
	}
}
