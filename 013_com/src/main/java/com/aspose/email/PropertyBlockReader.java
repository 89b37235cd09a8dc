/*
 * Loads a property stream from storage and copies its fixed-length entries into a MAPI property
 * container. read fetches the buffer stored under the block descriptor's id and passes it to
 * readPropertyEntries, which first consumes a header through readHeaderProperties and then walks
 * 16-byte entries. The read position is a one-element int array shared by these methods, and
 * advanceOrThrow and tryAdvance move it only while it stays strictly below the buffer length. A
 * header that runs past the end throws, and read swallows that exception, keeping whatever was set
 * before it.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class PropertyBlockReader extends BlockReaderBase
{
	@Override
	public long getPriority()
	{
		return 9223372036854774807L;
	}

	@Override
	public void read(MapiPropertyContainer propertyContainer, MapiPropertyDescriptor blockDescriptor,
			PropertyStorage propertyStorage)
	{
		StreamHelper.setStreamData(propertyStorage, zblm.a(new byte[]{}));

		try
		{
			byte[] data = propertyStorage.getStream(blockDescriptor.getId()).getBuffer();
			readPropertyEntries(propertyContainer, data);
		}
		catch (MapiMessageParseException ignored)
		{
		}
	}

	// reads a little-endian 32-bit value; the result is sign-extended
	public static long readInt32At(byte[] bytes, int startIndex)
	{
		// Bytes are combined from startIndex+3 down to startIndex, so the first byte is least
		// significant; for example 01 00 00 80 gives int 0x80000001, which is negative.
		int fromIdx = startIndex + 3;
		int res = bytes[fromIdx] & 0xFF;
		for (int i = 1; i < 4; ++i)
		{
			res = res << 8;
			res += bytes[fromIdx - i] & 0xFF;
		}
		return res;
	}

	public void readHeaderProperties(MapiPropertyContainer propertyContainer, byte[] data, int[] pos)
	{
		int length = data.length;
		advanceOrThrow(pos, 8, length);
		// Masking with 0xFF keeps only the lowest byte of the value, so 0x00000105 yields 5.
		long restrictionDataSize = readInt32At(data, pos[0]) & 0xFFL;

		propertyContainer.setProperty(
				new MapiProperty(1717698563L, 6L, BitConverter.getBytesInt64(restrictionDataSize)));
		advanceOrThrow(pos, 4, length);
		readInt32At(data, pos[0]);
		advanceOrThrow(pos, 11, length);
		boolean isEmpty = true;
		for (int i = 0; i < 8; ++i)
		{
			isEmpty &= data[pos[0] + i] == 0;
		}

		// skip another 8 bytes when the next 8 bytes are all zero
		if (isEmpty)
		{
			advanceOrThrow(pos, 8, length);
		}
	}

	public void readPropertyEntries(MapiPropertyContainer propertyContainer, byte[] data)
	{
		int start = 0;
		int length = data.length;
		int[] pos = (new int[] { start });
		readHeaderProperties(propertyContainer, data, pos);
		while (tryAdvance(pos, 16, length))
		{
			// tryAdvance has already moved pos by 16, so the entry begins one byte past the
			// previous position; bytes 0-3 hold the tag in little-endian order, byte 4 the type
			// and bytes 8-15 the value.
			int startOfEntryIndex = (pos[0] - 15);
			long tag = data[startOfEntryIndex + 3] & 0xFF;
			for (int i = 2; i >= 0; --i)
			{
				tag = tag << 8;
				tag += data[startOfEntryIndex + i] & 0xFF;
			}
			long type = data[startOfEntryIndex + 4] & 0xFF;
			if (!MapiProperty.isVariableLengthType(tag & 0xFFFF))
			{
				MapiProperty prop = createProperty(data, startOfEntryIndex + 8, 8, type, tag);
				// An earlier entry with the same tag wins.
				if (!propertyContainer.getProperties().containsKey(prop.getTag()))
				{
					propertyContainer.setProperty(prop);
				}
			}
		}
	}

	static MapiProperty createProperty(byte[] data, long index, long size, long type, long tag)
	{
		byte[] propData = new byte[(int) size];
		Array.copy(Array.boxing(data), index, Array.boxing(propData), 0L, size);
		return new MapiProperty(tag, type, propData);
	}

	public static void advanceOrThrow(int[] pos, int increment, int boundary)
	{
		// The comparison is strict, so a move that lands exactly on the boundary is rejected.
		if (pos[0] + increment < boundary)
		{
			pos[0] += increment;
		}
		else
		{
			throw new MapiMessageParseException();
		}
	}

	public static boolean tryAdvance(int[] pos, int increment, int boundary)
	{
		if (pos[0] + increment < boundary)
		{
			pos[0] += increment;
			return true;
		}

		return false;
	}
}
