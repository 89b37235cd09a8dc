/*
 * Parses a binary property stream into a container: a header comes first, then fixed 16-byte
 * records follow until the data runs out. parseProperties drives the work and parseRecord consumes
 * the header. advance and tryAdvance move a shared one-element offset array with bounds checks.
 * Each qualifying record is stored as soon as it is read.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

class MapiPropertyStreamReader extends MapiPropertyReader
{
	@Override
	public void applyProperty(MapiPropertyContainer container, MsgStreamInfo entry, StorageNode storage)
	{
		Checks.checkNotNull(storage, ResourceStringDecoder.decode(new byte[]{}));

		// A parse exception ends reading silently; properties already set stay in the container.
		try
		{
			MemoryStream stream = storage.getStream(entry.getName());
			parseProperties(container, stream.getBuffer());
		}
		catch (MapiMessageParseException ex)
		{
		}
	}

	/**
	 * Little-endian: the byte at offset + 3 is most significant, so 01 02 03 04 gives 0x04030201;
	 * the int result widens with sign, so a top byte of 0x80 or more yields a negative long.
	 */
	public static long readUint32(byte[] data, int offset)
	{
		offset += 3;
		int result = data[offset] & 0xFF;
		for (int i = 1; i < 4; i++)
		{
			result = (result << 8) + (data[offset - i] & 0xFF);
		}
		return result;
	}

	public void parseRecord(MapiPropertyContainer container, byte[] data, int[] offset)
	{
		int dataLen = data.length;

		// Header by offset: the low byte of the value at 8 becomes the stored property, a value is
		// read at 12, and the pointer ends at 23; if bytes 23 to 30 are all zero it moves on to
		// 31, so records begin at 24 or 32.
		advance(offset, 8, dataLen);
		long id = readUint32(data, offset[0]) & 0xFFL;
		container.setProperty(new MapiProperty(1717698563L, 6L, BitConverter.getBytesInt64(id)));
		advance(offset, 4, dataLen);
		long defaultCharset = readUint32(data, offset[0]);
		advance(offset, 11, dataLen);
		boolean isEmpty = true;
		for (int i = 0; i < 8; i++)
		{
			if (data[offset[0] + i] != 0)
			{
				isEmpty = false;
			}
		}
		if (isEmpty)
		{
			advance(offset, 8, dataLen);
		}
	}

	public void parseProperties(MapiPropertyContainer container, byte[] data)
	{
		int dataLen = data.length;

		int[] iOffset = new int[]{0};

		parseRecord(container, data, iOffset);

		int offset = iOffset[0];
		for (;;)
		{
			boolean eof = !tryAdvance(iOffset, 16, dataLen);
			offset = iOffset[0];
			if (eof)
			{
				break;
			}
			// The pointer rests on the last byte of the previous block, so subtracting 15 after a
			// 16-byte step gives the record start; pointer 23 moves to 39 and the record begins at
			// 24.
			offset -= 15;

			// Record layout: little-endian property id in bytes 0 to 3, flags in byte 4 and an
			// 8-byte value in bytes 8 to 15; variable-length types are skipped.
			long id = data[offset + 3] & 0xFF;
			for (int i = 2; i >= 0; i--)
			{
				id = (id << 8) + (data[offset + i] & 0xFF);
			}

			int flags = data[offset + 4] & 0xFF;
			if (!MapiProperty.isVariableLengthType(id & 0xFFFF))
			{
				container.setProperty(extractProperty(data, offset + 8, 8, flags, id));
			}
		}
	}

	static MapiProperty extractProperty(byte[] page, long dataOffset, long len, long flags, long id)
	{
		byte[] buffer = new byte[(int)len];
		Array.copy(Array.boxing(page), dataOffset, Array.boxing(buffer), 0L, len);
		return new MapiProperty(id, flags, buffer);
	}



	/**
	 * Succeeds only if the new offset stays strictly below limit, so it always indexes an existing
	 * byte; tryAdvance uses the same test but returns false instead of throwing.
	 */
	public static void advance(int[] offset, int len, int limit)
	{
		if (offset[0] + len < limit)
		{
			offset[0] += len;
		}
		else
		{
			throw new MapiMessageParseException();
		}
	}

	public static boolean tryAdvance(int[] offset, int len, int limit)
	{
		if (offset[0] + len < limit)
		{
			offset[0] += len;
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public long getTimestamp()
	{
		return 9223372036854774807L;
	}
}
