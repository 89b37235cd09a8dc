/*
 * Reads fixed-length properties from a stream of 16-byte records into a container. parseProperties
 * lets parseHeaderProperties consume the header and then walks the records, and subclasses change
 * only the header step. A one-element int[] carries the offset between these calls. advance throws
 * MapiMessageParseException when a step would reach the buffer end, and applyProperty catches that
 * exception.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class PropertyParser extends MapiPropertyStreamReader
{
	@Override
	public void applyProperty(MapiPropertyContainer destination, MsgStreamInfo itemProps, StorageNode store)
	{
		ArgumentGuard.notNull(store, ByteStringDecoder.decode(new byte[]{}));
		try
		{
			byte[] data = store.getStream(itemProps.getName()).getBuffer();
			parseProperties(destination, data);
		}
		catch (MapiMessageParseException ex)
		{
			// a truncated stream keeps the properties read so far
		}
	}
	public static long readLittleEndianInt(byte[] buffer, int offset)
	{
		int pos = offset + 3;
		// Bytes are assembled little-endian from the highest down, so 01 02 03 04 gives
		// 0x04030201; because the sum is built in an int, a top byte of 0x80 or more comes back
		// negative.
		int result = Byte.toUnsignedInt(buffer[pos]);
		for (int i = 1; i < 4; i++)
		{
			result = (result << 8) + Byte.toUnsignedInt(buffer[pos - i]);
		}

		return result;
	}

	public void parseHeaderProperties(MapiPropertyContainer destination, byte[] data, int[] offset)
	{
		final int offsetLimit = data.length;

		advance(offset, 8, offsetLimit);
		long msgFlags = readLittleEndianInt(data, offset[0]) & 0xFFL;
		destination.setProperty(
				new MapiProperty(1717698563L, 6L, BitConverter.getBytesInt64(msgFlags)));

		advance(offset, 4, offsetLimit);

		readLittleEndianInt(data, offset[0]);

		// Trace: the flags are read at 8, the word at 12 is skipped, the offset reaches 23, and
		// the 8 bytes there are skipped only when all are zero, which leaves the offset at 31 or
		// 23.
		advance(offset, 11, offsetLimit);
		boolean offsetIs8 = true;
		for (int i = 0; i < 8; i++)
		{
			if (data[offset[0] + i] != 0)
			{
				offsetIs8 = false;
			}
		}
		if (offsetIs8)
		{
			advance(offset, 8, offsetLimit);
		}
	}

	public void parseProperties(MapiPropertyContainer destination, byte[] data)
	{
		final int offsetLimit = data.length;

		int[] offset = new int[] { 0 };

		parseHeaderProperties(destination, data, offset);

		while (tryAdvance(offset, 16, offsetLimit))
		{
			// Each step lands the offset on a record's last byte: from 31, the record spans bytes
			// 32 to 47 and is read only if 47 is below the length.
			int readOffset = offset[0] - 15;
			long propertyTag = Byte.toUnsignedInt(data[readOffset + 3]);
			for (int i = 2; i >= 0; i--)
			{
				propertyTag = (propertyTag << 8) + Byte.toUnsignedInt(data[readOffset + i]);
			}
			int propertyFlags = Byte.toUnsignedInt(data[readOffset + 4]);
			// Variable-length types are skipped, and a tag already in the container keeps its
			// value.
			if (!MapiProperty.isVariableLengthType(propertyTag & 0xFFFFL))
			{
				MapiProperty prop = createProperty(data, readOffset + 8, 8L, propertyFlags, propertyTag);
				if (!destination.getProperties().containsKey(prop.getTag()))
				{
					destination.setProperty(prop);
				}
			}
		}
	}
	@Override
	public long getTimestamp()
	{
		return 9223372036854774807L;
	}

	static MapiProperty createProperty(byte[] bytes, long offset, long size, long flags, long tag)
	{
		byte[] data = new byte[(int) size];
		Array.copy(Array.boxing(bytes), offset, Array.boxing(data), 0L, size);
		return new MapiProperty(tag, flags, data);
	}

	public static void advance(int[] currentOffset, int byIndOffset, int offsetLimit)
	{
		//Offset grows forward
		if (currentOffset[0] + byIndOffset < offsetLimit)
		{
			currentOffset[0] += byIndOffset;
		}
		else
		{
			throw new MapiMessageParseException();
		}
	}
	public static boolean tryAdvance(int[] currentOffset, int byIndOffset, int offsetLimit)
	{
		if (currentOffset[0] + byIndOffset < offsetLimit)
		{
			currentOffset[0] += byIndOffset;
			return true;
		}

		return false;
	}
}
