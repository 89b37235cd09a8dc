/*
 * Serializes an attachment's properties into a stream: an 8-byte zero header, then one record per
 * property that yields stream bytes. Each record is the 4-byte tag, a flags byte chosen by
 * isSigned, three zero bytes, and the value padded with zeros to 8 bytes when shorter. For object
 * properties, value byte 4 is overwritten to tell embedded Outlook messages from other data.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

public class MapiAttachmentPropertyStream extends MapiPropertyStream
{
	public MapiAttachmentPropertyStream()
	{

	}

	MapiAttachmentPropertyStream(MapiPropertyCollection properties)
	{
		super.properties = properties;
	}

	@Override
	protected MemoryStream _getContent()
	{
		MemoryStream storage = new MemoryStream();
		{
			// 8 byte reserved header
			storage.write(new byte[8], 0, 8);
		}
		for(Object value : this.properties.getValues())
		{
			MapiProperty property = (MapiProperty) value;
			byte[] propertyValue = getPropertyStreamBytes(property);
			// Properties for which getPropertyStreamBytes returns null get no record at all.
			if(propertyValue != null)
			{
				if(null != (MapiObjectProperty)com.aspose.email.internal.types.TypeCast.cast(property,MapiObjectProperty.class))
				{
					if (((MapiObjectProperty)property).isOutlookMessage())
					{
						//Outlook message object
						propertyValue[4] = 0x01;
					}
					else
					{
						//Any data object
						propertyValue[4] = 0x04;
					}
				}
				storage.write(getTagBytes(property.getTag()), 0, 4);
				if (property.isSigned())
				{
					storage.writeByte((byte)0x06);
				}
				else
				{
					storage.writeByte((byte)0x02);
				}
				storage.writeByte((byte)0x00);
				storage.writeByte((byte)0x00);
				storage.writeByte((byte)0x00);
				//Add to stream Value
				storage.write(propertyValue, 0, propertyValue.length);
				ByteArrayUtils2.writeZeros(storage, 8 - propertyValue.length);
			}
		}
		return storage;
	}
}
