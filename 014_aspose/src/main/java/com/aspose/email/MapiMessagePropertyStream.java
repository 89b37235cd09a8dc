/*
 * Serializes a message's property collection into one binary stream. The stream starts with a
 * 32-byte header of reserved bytes and recipient and attachment counters. Each property then gets
 * a 4-byte tag, a 4-byte flags field, and its encoded value followed by padding. createStream
 * takes the counts from its caller, while _getContent derives them from the owning item, so
 * _getContent relies on the owner constructor. Both may add a property to the collection before
 * writing.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

public class MapiMessagePropertyStream extends MapiPropertyStream
{
	/**
	 * Item whose recipients and attachments supply the header counts in _getContent. Only the
	 * first constructor sets it.
	 */
	private MapiMessageItemBase owner;
	
	public MapiMessagePropertyStream(MapiMessageItemBase owner)
	{
		this.owner = owner;
		this.properties = owner.getProperties();
	}

	MapiMessagePropertyStream(MapiPropertyCollection collection)
	{
		properties = collection;
	}

	final MemoryStream createStream(int recipientCount, int attachCount)
	{
		MemoryStream stream = new MemoryStream();
		// Reserved
		stream.write(new byte[8], 0, 8);
		// Next Recipient Id
		stream.write(MapiPropertyWriter3.toLittleEndian4(recipientCount), 0, 4);
		// Next Attachment Id
		stream.write(MapiPropertyWriter3.toLittleEndian4(attachCount), 0, 4);
		// Recipient Count
		stream.write(MapiPropertyWriter3.toLittleEndian4(recipientCount), 0, 4);
		// Attachment Count
		stream.write(MapiPropertyWriter3.toLittleEndian4(attachCount), 0, 4);
		// Reserved
		stream.write(new byte[8], 0, 8);
		long tag = 0x0E1B000BL;
		// When attachments exist and tag 0x0E1B000B is missing, a fixed value is added to
		// properties itself, so the entry stays in that collection after this call returns.
		if (attachCount > 0 && properties.get_Item(tag) == null)
		{
			byte[] value = new byte[] {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
			properties.add(tag, MapiProperty.createMapiPropertyFromBytes(tag, value));
		}
		for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues())
		{
			// Properties whose encoded value is null get no entry in the stream at all, not even a
			// tag.
			byte[] value = getEncodedValue(property);
			if (value == null)
			{
				continue;
			}
			// Property Tag
			stream.write(toLittleEndianBytes(property.getTag()), 0, 4);
			// Property Flags
			stream.writeByte((byte)(property.isSigned() ? 6 : 2));
			// Three zero bytes fill out the 4-byte flags field after the flag byte, which is 6 for
			// a signed property and 2 otherwise.
			stream.writeByte((byte)0);
			stream.writeByte((byte)0);
			stream.writeByte((byte)0);
			stream.write(value, 0, value.length);
			// Padding
			ByteArrayUtils.writePadding(stream, 8 - value.length);
		}
		return stream;
	}

	@Override
	protected MemoryStream _getContent()
	{
		MemoryStream stream = new MemoryStream();
		// Reserved
		stream.write(new byte[8], 0, 8);
		// Next Recipient Id
		stream.write(MapiPropertyWriter3.toLittleEndian4(owner.getRecipients().size()), 0, 4);
		// Next Attachment Id: one past the highest attachment number in use
		int attachCount = owner.getAttachments().size();
		// For example, two attachments, one with 0x0E210003 set to 4, give 4 + 1 = 5 as the next
		// id. If neither has that property, the value stays at the count, 2.
		for (MapiAttachment attach : owner.getAttachments())
		{
			if (attach.getProperties().containsKey(0x0E210003L))
			{
				int actual = attach.getProperties().get_Item((long)(0x0E210003L)).getInt32() + 1;
				if (attachCount < actual)
				{
					attachCount = actual;
				}
			}
		}
		stream.write(MapiPropertyWriter3.toLittleEndian4(attachCount), 0, 4);
		// Recipient Count
		stream.write(MapiPropertyWriter3.toLittleEndian4(owner.getRecipients().size()), 0, 4);
		// Attachment Count
		stream.write(MapiPropertyWriter3.toLittleEndian4(owner.getAttachments().size()), 0, 4);
		// Reserved
		stream.write(new byte[8], 0, 8);
		long tag = 0x0E1B000BL;
		if (owner.getAttachments().size() > 0 && properties.get_Item(tag) == null)
		{
			byte[] value = new byte[] {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
			properties.add(tag, MapiProperty.createMapiPropertyFromBytes(tag, value));
		}
		for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues())
		{
			byte[] value = getEncodedValue(property);
			if (value == null)
			{
				continue;
			}
			// Property Tag
			stream.write(toLittleEndianBytes(property.getTag()), 0, 4);
			// Property Flags
			stream.writeByte((byte)(property.isSigned() ? 6 : 2));
			stream.writeByte((byte)0);	
			stream.writeByte((byte)0);
			stream.writeByte((byte)0);
			stream.write(value, 0, value.length);
			// Padding
			ByteArrayUtils.writePadding(stream, 8 - value.length);
		}
		return stream;
	}
}
