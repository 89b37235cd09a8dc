/*
 * Collects bytes one at a time in a growable array and decodes the filled part to text in a chosen
 * encoding. reset keeps the allocated array so it can be reused.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ByteArrayBuilder
{

	protected int count;
	protected byte[] buffer;

	public ByteArrayBuilder()
	{
		count = 0;
		buffer = new byte[16];
	}

	public final void reset()
	{
		count = 0;
	}

	public int size()
	{
		return count;
	}

	public final void writeByte(byte b)
	{
		// The array grows to at least 1.5 times its old length, so writing one byte at a time does
		// not reallocate on every write; starting from 16 it grows to 24, then to 36.
		ensureCapacity(count + 1);
		buffer[count] = b;
		count++;
	}

	public final String decode(Encodings encoding)
	{
		if (encoding == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(
					new byte[]{}));
		}
		// An empty builder returns an empty string without calling the encoding.
		if (count > 0)
		{
			return encoding.getString(buffer, 0, count);
		}
		return "";
	}

	protected final void ensureCapacity(int newCount)
	{
		if (newCount <= buffer.length)
		{
			return;
		}
		if (newCount < TypeConverter.toInt32(1.5 * (double)buffer.length, 14))
		{
			newCount = TypeConverter.toInt32(1.5 * (double)buffer.length, 14);
		}
		byte[] temp = new byte[newCount];
		// The whole old array is copied, but only the first count bytes hold written data.
		ArrayCopier.copy(Array.boxing(buffer), 0, Array.boxing(temp), 0, buffer.length);
		buffer = temp;
	}
}
