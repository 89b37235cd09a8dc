/*
 * Base for character sinks that routes every write path, whether single chars, code points,
 * strings or arrays, into the abstract encodeChars. Single values and substrings are staged in one
 * reusable char buffer. The public write methods pass a null encoder.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

abstract class AbstractTextWriter implements CharSink, IDisposable
{
	private char[] buffer = new char[128];

	protected void release()
	{

	}

	abstract void flush();

	public final boolean isClosed()
	{
		return false;
	}

	public final void writeByte(int value)
	{
		encodeCodePoint(value, null);
	}

	public final void write(char[] chars, int offset, int count)
	{
		encodeChars(chars, offset, count, null);
	}

	public void dispose()
	{
		release();
	}

	void writeString(String value)
	{
		encodeSubstring(value, 0, value.length(), null);
	}

	/*package*/final void encodeChar(char value, TextEncoder encoder)
	{
		buffer[0] = value;
		encodeChars(buffer, 0, 1, encoder);
	}


	/*package*/final void encodeCodePoint(int value, TextEncoder encoder)
	{
		int count;
		// Code points above 0xffff become a surrogate pair. For example, 0x1F600 fills two slots,
		// and count is 2.
		if (value > 0xffff)
		{
			count = 2;
			buffer[0] = Character.highSurrogate(value);
			buffer[1] = Character.lowSurrogate(value);
		}
		else
		{
			count = 1;
			buffer[0] = (char)value;
		}

		encodeChars(buffer, 0, count, encoder);
	}

	/*package*/final void encodeString(String value, TextEncoder encoder)
	{
		encodeSubstring(value, 0, value.length(), encoder);
	}

	/*package*/final void encodeSubstring(String value, int startIndex, int length, TextEncoder encoder)
	{
		// The buffer grows to twice the needed size, so a 200-char substring makes a 400-char
		// buffer. The old contents are not kept.
		if (buffer.length < length)
		{
			buffer = new char[length << 1];
		}

		com.aspose.ms.System.StringHelper.getChars(value, startIndex, buffer, 0, length);
		encodeChars(buffer, 0, length, encoder);
	}

	/*package*/
	abstract void encodeChars(char[] value, int startIndex, int length, TextEncoder encoder);

	abstract boolean hasPending();

}
