package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

public class MapiMessagePropertyStream extends MapiPropertyStream
{
	private MapiMessageItemBase parent;

	public MapiMessagePropertyStream(MapiMessageItemBase parent)
	{
		this.parent = parent;
		this.properties = parent.getProperties();
	}

	MapiMessagePropertyStream(MapiPropertyCollection properties)
	{
		this.properties = properties;
	}

	final MemoryStream buildStream(int recipientCount, int attachmentCount)
	{
		MemoryStream stream = new MemoryStream();
		stream.write(new byte[8], 0, 8);
		byte[] encodedSigned = BinaryUtil.encodeUInt32(recipientCount);
		stream.write(encodedSigned, 0, 4);
		byte[] encodedSigned2 = BinaryUtil.encodeUInt32(attachmentCount);
		stream.write(encodedSigned2, 0, 4);
		byte[] encodedSigned3 = BinaryUtil.encodeUInt32(recipientCount);
		stream.write(encodedSigned3, 0, 4);
		byte[] encodedSigned4 = BinaryUtil.encodeUInt32(attachmentCount);
		stream.write(encodedSigned4, 0, 4);
		stream.write(new byte[8], 0, 8);
		final long PidTagHasAttachments = 236650507L;

		// Make sure there is an entry for the 'has attachments' field, if necessary
		if (attachmentCount > 0 && (properties.get_Item(PidTagHasAttachments) == null))
		{
			byte[] buffer = {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
			properties.add(PidTagHasAttachments, MapiProperty.createMapiPropertyFromBytes(PidTagHasAttachments, buffer));
		}

		for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues())
		{
			// get the bytes to write for the property's value; skip it if there are none
			byte[] bytes = getStreamValueBytes(property);
			if (bytes == null)
			{
				continue;
			}

			// add property tag
			stream.write(toLittleEndianBytes(property.getTag()), 0, 4);
			// add property type -
			// 6 if it's flagged as signed, otherwise 2
			stream.writeByte((byte)(property.isSigned() ? 0x06 : 0x02));
			// 3 empty bytes to follow
			stream.writeByte((byte)0x00);
			stream.writeByte((byte)0x00);
			stream.writeByte((byte)0x00);
			stream.write(bytes, 0, bytes.length);

			// pad the value with zeros to 8 bytes
			ByteSerializer.writeZeros(stream, 8 - bytes.length);
		}
		return stream;
	}

	@Override
	protected MemoryStream _getContent()
	{
		MemoryStream stream = new MemoryStream();
		stream.write(new byte[8], 0, 8);
		byte[] encodedRecipientCount = BinaryUtil.encodeUInt32(parent.getRecipients().size());
		stream.write(encodedRecipientCount, 0, 4);
		// determine the number of attachment slots to use
		int attachmentNumber = parent.getAttachments().size();
		for (MapiAttachment attachment : parent.getAttachments())
		{
			if (attachment.getProperties().containsKey(237043715L))
			{
				int n = attachment.getProperties().get_Item(237043715L).getInt32() + 1;
				if (attachmentNumber < n)
				{
					attachmentNumber = n;
				}
			}
		}

		byte[] encodedSigned = BinaryUtil.encodeUInt32(attachmentNumber);
		stream.write(encodedSigned, 0, 4);
		byte[] encodedSigned2 = BinaryUtil.encodeUInt32(parent.getRecipients().size());
		stream.write(encodedSigned2, 0, 4);
		byte[] encodedSigned3 = BinaryUtil.encodeUInt32(parent.getAttachments().size());
		stream.write(encodedSigned3, 0, 4);
		stream.write(new byte[8], 0, 8);
		final long PidTagHasAttachments = 236650507L;

		// Make sure there is an entry for the 'has attachments' field, if necessary
		if ((parent.getAttachments().size() > 0) && (properties.get_Item(PidTagHasAttachments) == null))
		{
			byte[] buffer = {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
			properties.add(PidTagHasAttachments, MapiProperty.createMapiPropertyFromBytes(PidTagHasAttachments, buffer));
		}

		for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues())
		{
			// get the bytes to write for the property's value; skip it if there are none
			byte[] bytes = getStreamValueBytes(property);
			if (bytes == null)
			{
				continue;
			}

			// add property tag
			stream.write(toLittleEndianBytes(property.getTag()), 0, 4);
			// add property type - 
			// 6 if it's flagged as signed, otherwise 2
			stream.writeByte((byte)(property.isSigned() ? 0x06 : 0x02));
			// 3 empty bytes to follow
			stream.writeByte((byte)0x00);
			stream.writeByte((byte)0x00);
			stream.writeByte((byte)0x00);
			stream.write(bytes, 0, bytes.length);

			// pad the value with zeros to 8 bytes
			ByteSerializer.writeZeros(stream, 8 - bytes.length);
		}
		return stream;
	}

	
}
