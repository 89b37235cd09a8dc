/*
 * Holds a record header as raw bytes, built either from a type and a length or by parsing an id
 * string, and formatted back to text by toString.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class RecordHeader
{
	RecordHeader(short type, long length)
	{
		// the length is stored tripled
		bytes = new GuidGenerator(0, (short)0xC5, type, BitConverter.getBytesInt64(length * 3)).toByteArray();
	}

	RecordHeader(String id)
	{
		bytes = ByteStringConverter.parseBytes(id);
	}

	private final byte[] bytes;

	final RecordHeader withCount(int count)
	{
		// A count of zero or less skips the copy and returns the header as it is.
		if (count > 0)
		{
			byte[]temp = BitConverter.getBytesInt32(count);
			ArrayCopier.copy(Array.boxing(temp), 0, Array.boxing(bytes), 0, temp.length);
		}

		return this;
	}

	@Override public String toString()
	{
		return ByteStringConverter.formatBytes(bytes);
	}

	/**
	 * Undoes the tripling on the 64-bit value at offset 8: a stored 300 returns 100.
	 */
	final long getLength()
	{
		return BitConverter.toInt64(bytes, 8) / 3;
	}

	final int getType()
	{
		return BitConverter.toInt32(bytes, 0);
	}
}
