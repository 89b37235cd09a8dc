/*
 * Collects output in an in-memory byte buffer through chained calls, each returning this. Strings
 * become bytes in whatever encoding EncodingHelper.getEncoding() returns, and toString decodes the
 * whole buffer back with that same encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.StringUtils;

import java.io.ByteArrayOutputStream;

class ByteWriter
{
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	final ByteWriter writeChar(char c)
	{
		return writeByte((byte)c);
	}

	final ByteWriter writeByte(byte b)
	{
		buffer.write(b);
		return this;
	}

	final ByteWriter writeBytes(byte[] value)
	{
		return writeBytesRange(value, 0, value.length);
	}

	final ByteWriter writeBytesRange(byte[] value, int start, int length)
	{
		// A null array writes nothing and still returns this, so a chain of calls carries on.
		if (value == null)
		{
			return this;
		}
		else
		{
			buffer.write(value, start, length);
			return this;
		}
	}

	final ByteWriter writeString(String value)
	{
		return writeEncoded(value, 0, value.length());
	}

	final ByteWriter writeFormatted(String format, Object... arg)
	{
		return writeString(StringUtils.format(format, arg));
	}

	final ByteWriter writeEncoded(String value, int start, int end)
	{
		// Only the characters between start and end are encoded; writeString passes 0 and
		// value.length() to encode the whole string.
		byte[] data = EncodingHelper.getEncoding().getBytes(StringUtils.substring(value, start, end));
		try
		{
			buffer.write(data);
		}
		catch (java.io.IOException exc)
		{
			// ByteArrayOutputStream.write(byte[]) declares a checked IOException, so it is
			// rethrown here as the library's own unchecked IOException, keeping only the message.
			throw new com.aspose.email.system.exceptions.IOException(exc.getMessage());
		}
		return this;
	}

	final byte[] toByteArray()
	{
		return buffer.toByteArray();
	}

	@Override
	public String toString()
	{
		return EncodingHelper.getEncoding().getString(toByteArray());
	}
}
