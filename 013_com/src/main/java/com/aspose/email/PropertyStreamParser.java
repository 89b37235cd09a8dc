/*
 * Parses a property stream: a header block, then 16-byte entries whose fixed-size values become
 * properties on the writer. A one-element int[] is the cursor that parseHeaderBlock and the entry
 * loop both move. When the stream runs out, advance throws MapiMessageParseException;
 * writeProperties catches it and keeps the properties already set.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class PropertyStreamParser extends AbstractValueNode
{
	@Override
	public void writeProperties(MapiPropertyContainer writer, PropertyInfo propertyInfo, PropertyStorage storage)
	{
		Guard.notNull(storage, ResourceStringDecoder.decode(new byte[]{}));

		try
		{
			parseProperties(writer, storage.getStream(propertyInfo.getName()).getBuffer());
		}
		catch (MapiMessageParseException e)
		{
			// malformed streams are ignored
		}
	}

	/**
	 * Bytes are read little-endian, so 01 02 03 04 give 0x04030201.
	 */
	public static long readUInt32At(byte[] data, int startIndex)
	{
		int value = data[startIndex + 3] & 0xFF;

		for (int i = 1; i < 4; i++)
			value = (value << 8) + (data[startIndex + 3 - i] & 0xFF);

		return value;
	}

	public void parseHeaderBlock(MapiPropertyContainer writer, byte[] msgBytes, int[] startIndex)
	{
		int size = msgBytes.length;

		// The cursor moves to 8, the message-size field; only its low byte is kept and stored as
		// an 8-byte integer under a fixed tag.
		advance(startIndex, 8, size);

		long iMsgSize = readUInt32At(msgBytes, startIndex[0]) & 0xFFL;
		writer.setProperty(new MapiProperty(1717698563L, 6L, BitConverter.getBytesInt64(iMsgSize)));

		advance(startIndex, 4, size);
		readUInt32At(msgBytes, startIndex[0]);

		// After the field at 12 the cursor sits at 23, and eight zero bytes there push it to 31.
		advance(startIndex, 11, size);
		boolean nullNextName = true;
		for (int i = 0; i < 8; i++)
			if (msgBytes[i + startIndex[0]] != 0)
				nullNextName = false;
		if (nullNextName)
			advance(startIndex, 8, size);
	}

	public void parseProperties(MapiPropertyContainer writer, byte[] msgBytes)
	{
		long nameAtom, propType, propId;
		int i;
		int[] startIndex = new int[] { 0 };

		int lSize = msgBytes.length;

		parseHeaderBlock(writer, msgBytes, startIndex);

		// 16-byte entries: tag first, value in the last 8 bytes
		for (; tryAdvance(startIndex, 16, lSize);)
		{
			// The cursor trails one byte behind each entry: from 23, tryAdvance moves to 39 and
			// the entry spans 24 to 39, so the strict < still admits an entry ending on the last
			// byte.
			i = startIndex[0] - 16 + 1;
			nameAtom = msgBytes[i + 3] & 0xFF;

			for (int j = 2; j >= 0; j--)
			{
				nameAtom = (nameAtom << 8) + (msgBytes[i + j] & 0xFF);
			}

			propType = msgBytes[i + 4] & 0xFF;
			propId = nameAtom & 0xFFFFL;
			// Variable-size types are skipped; the others take the 8 bytes at i + 8.
			if (MapiProperty.isVariableSizeType(propId))
			{
				// do nothing
			}
			else
			{
				MapiProperty property = createProperty(msgBytes, i + 8, 8, propType, nameAtom);
				// A tag already on the writer is kept, so the first value wins.
				if (!writer.getProperties().containsKey(property.getTag()))
				{
					writer.setProperty(property);
				}
			}
		}
	}

	static MapiProperty createProperty(byte[] data, long startIndex, long valueSize, long propertyType, long propertyTag)
	{
		byte[] value = new byte[(int) valueSize];
		Array.copy(Array.boxing(data), startIndex, Array.boxing(value), 0L, valueSize);
		return new MapiProperty(propertyTag, propertyType, value);
	}

	public static void advance(int[] startIndex, int count, int size)
	{
		if (startIndex[0] + count < size)
		{
			startIndex[0] += count;
		}
		else
		{
			throw new MapiMessageParseException();
		}
	}

	public static boolean tryAdvance(int[] startIndex, int count, int size)
	{
		if (startIndex[0] + count < size)
		{
			startIndex[0] += count;
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public long getSize()
	{
		return 9223372036854774807L;
	}
}
