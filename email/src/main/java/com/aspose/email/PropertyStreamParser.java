/*
 * Parses a stream of fixed 16-byte property records into a MAPI property holder. writeTo reads the
 * whole stream named by the descriptor, and readRecipientProperties consumes a header and sets the
 * recipient and attachment numbers. The loop then turns each full record into an 8-byte
 * MapiProperty. A MapiMessageParseException from the size check or from advanceOffset ends parsing
 * quietly, keeping whatever properties were already set.
 */
package com.aspose.email;

class PropertyStreamParser extends BinaryMapiProperty
{
	public final void writeTo(MapiPropertyHolder entry, ObjectBase desc, LegacyContext ctx)
	{
		try
		{
			com.aspose.email.system.io.MemoryStream stream = ctx.getStream(desc.getName());
			long size = desc.getSize();
			if (size < 0 || size > stream.getLength())
			{
				throw new MapiMessageParseException();
			}
			byte[] bytes = new byte[(int)size];
			stream.read(bytes, 0, (int)size);
			byte[] propertyData = bytes;
			MapiPropertyHolder holder = entry;
			PropertyStreamParser self = PropertyStreamParser.this;
			int length = bytes.length;
			int[] offset = new int[]{0};
			self.readRecipientProperties(holder, bytes, offset);
			// Header parsing leaves offset at 23 or 31. Each pass adds 16 and reads the record
			// starting 15 bytes back, so records begin at byte 24 or 32. A record is read only if
			// its last byte lies inside the array.
			while (length > offset[0] + 16)
			{
				offset[0] += 16;
                final int offsetFinal = offset[0];

				// each 16-byte record holds a 4-byte tag, a flag byte and an 8-byte value at +8
				int entryStart = offsetFinal - 15;
				// Tag bytes are little-endian: 03 00 01 02 assemble to 0x02010003, whose low 16
				// bits pick the switch case.
				long tag = propertyData[entryStart + 3] & 0xFF;
				for (int j = 2; j >= 0; j--)
				{
					tag = (tag << 8) + (propertyData[entryStart + j] & 0xFF);
				}
				long flags = propertyData[entryStart + 4] & 0xFF;
				// Every case, including default, builds the property from the same eight value
				// bytes.
				switch ((int)(tag & 0xFFFF))
				{
					case MapiPropertyType.PT_OBJECT:
						holder.setPropertySet(createProperty(propertyData, entryStart + 8, 8, flags, tag), flags, tag);
						break;
					case MapiPropertyType.PT_STRING8:
						holder.setPropertySet(createProperty(propertyData, entryStart + 8, 8, flags, tag), flags, tag);
						break;
					case MapiPropertyType.PT_UNICODE:
						holder.setPropertySet(createProperty(propertyData, entryStart + 8, 8, flags, tag), flags, tag);
						break;
					case MapiPropertyType.PT_BINARY:
						holder.setPropertySet(createProperty(propertyData, entryStart + 8, 8, flags, tag), flags, tag);
						break;
					case MapiPropertyType.PT_SYSTIME:
						holder.setPropertySet(createProperty(propertyData, entryStart + 8, 8, flags, tag), flags, tag);
						break;
					default:
						holder.setPropertySet(createProperty(propertyData, entryStart + 8, 8, flags, tag), flags, tag);
						break;
				}
			}
		}
		catch (MapiMessageParseException ex)
		{
			return;
		}

	}

	/**
	 * Assembles four little-endian bytes starting at i, so 01 00 00 00 reads as 1. The int result
	 * is sign-extended into the long.
	 */
	private static long readInt32(byte[] propertyData, int i)
	{
		int ret = propertyData[i + 3] & 0xFF | 0;
		for (int j = 1; j < 4; j++)
		{
			ret = ret << 8;
			ret += (propertyData[i + 3 - j] & 0xFF) | 0;
		}
		return ret;
	}

	public void readRecipientProperties(MapiPropertyHolder entry, byte[] propertyData, int[] index)
	{
		int length = propertyData.length;
		// Offsets advance by 8 and then by 4, so the recipient number is read at byte 8 and the
		// attachment number at byte 12. A further skip of 11 then moves to byte 23.
		advanceOffset(index, 8, length);
		entry.setProperty(readInt32(propertyData, index[0]), MapiProperty.defaultFlags, MapiPropertyTag.PR_RECIPIENT_NUMBER);

		advanceOffset(index, 4, length);
		entry.setProperty(readInt32(propertyData, index[0]), MapiProperty.defaultFlags, MapiPropertyTag.PR_ATTACH_NUM);

		advanceOffset(index, 11, length);
		// When the eight bytes at that position are all zero, they are skipped as well.
		boolean isZero = true;
		for (int i = 0; i < 8; i++)
		{
			if (propertyData[index[0] + i] != 0)
			{
				isZero = false;
			}
		}
		if (isZero)
		{
			advanceOffset(index, 8, length);
		}
	}

	private static MapiProperty createProperty(byte[] propertyData, long index, long count, long flags, long tag)
	{
		byte[] bytes = new byte[8];
		SubnodeRecord.copyArray(propertyData, (int)index, bytes, 0, 8);
		return new MapiProperty(tag, flags, bytes);
	}

	public static void advanceOffset(int[] index, int count, int length)
	{
		// The new offset must stay strictly below length, so it always names a readable byte;
		// otherwise the parse fails.
		if (index[0] + count < length)
		{
			index[0] += count;
		}
		else
		{
			throw new MapiMessageParseException();
		}

	}

	public PropertyNodeWriter copy()
	{
		return new PropertyStreamParser();
	}

	public long getTag()
	{
		return 9223372036854774807L;
	}

}
