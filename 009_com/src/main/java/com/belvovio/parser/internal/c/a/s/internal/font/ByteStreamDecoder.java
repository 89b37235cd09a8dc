/*
 * Returns bytes from the data array either directly or through a table of value ranges, chosen by
 * the format byte. Format 0 indexes the array as is. Format 3 skips a two-byte header and walks
 * records of one value byte plus a big-endian 16-bit end position, each covering positions from
 * the previous end up to its own. The public offset, length and lastValue fields cache the last
 * range found, and any other format yields 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.api.shared.internal.typing.TypeHelper;

class ByteStreamDecoder
{
	private byte[] data;

	public final byte[] getData()
	{
		return data;
	}
	public final void setData(byte[] value)
	{
		data = value;
	}

	public long offset;

	public long length;

	public byte lastValue;

	private byte format;

	public final byte getFormat()
	{
		return format;
	}
	public final void setFormat(byte value)
	{
		format = value;
	}

	public final byte readByte(int index)
	{
		switch (getFormat())
		{
			case 0x00:
				return getData()[index];
	
			case 0x03:
				byte result = 0;
				int position = 0;
				// the index still lies in the range found by the previous call
				if (TypeHelper.castToInt64(TypeHelper.castToInt64(index - TypeHelper.castToUInt32(offset, 10), 11), 10) < TypeHelper.castToInt64(length, 10))
				{
					// Offset and length both start at 0, so the first format-3 call never takes
					// this branch and always walks the table.
					result = lastValue;
				}
				else
				{
					position += 2;

					long currentOffset = 0;
					long nextOffset = 0;

					do
					{
						if (index < TypeHelper.castToInt64(currentOffset, 10))
						{
							break;
						}

						// Stops before a record that would read past the array; the result then
						// stays 0 and the cache is left unchanged.
						if (position + 2 >= getData().length)
						{
							break;
						}

						byte value = getData()[position++];

						// big-endian 16-bit end of the range
						nextOffset = TypeHelper.castToInt64(TypeHelper.castToInt32(TypeHelper.castToUInt16(TypeHelper.castToInt32(getData()[position], 6) << 8, 9), 8) | TypeHelper.castToInt32(TypeHelper.castToUInt16(getData()[position + 1], 6), 8), 9);
						position += 2;

						// With records (5, end 10) and (7, end 20) and index 12, the first end
						// fails and currentOffset becomes 10, then the second record gives result
						// 7, offset 10 and length 10.
						if (index < TypeHelper.castToInt64(nextOffset, 10))
						{
							//Range found
							result = value;

							offset = currentOffset;

							length = TypeHelper.castToInt64(TypeHelper.castToInt64(nextOffset, 10) - TypeHelper.castToInt64(currentOffset, 10), 10);

							lastValue = result;
							break;
						}

						currentOffset = nextOffset;
					}
					while (position < getData().length);
				}
				return result;
		}

		return 0x00;
	}
}
