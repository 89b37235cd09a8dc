/*
 * Serializes an attachment's property collection into an in-memory stream: an 8-byte zero header,
 * then one entry per property made of a little-endian 4-byte tag, a flag byte, three zero bytes
 * and the property's size bytes padded with zeros to 8.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.generic.IGenericCollection;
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
		MemoryStream substorage = new MemoryStream();
		substorage.write(new byte[8], 0, 8);

		for (MapiProperty property : (IGenericCollection<MapiProperty>)(properties.getValues()))
		{
			// Properties for which computeSizeBytes returns null are left out of the stream
			// entirely.
			byte[] sizeBytes = computeSizeBytes(property);
			if (sizeBytes == null)
			{
				continue;
			}

			MapiObjectProperty op = (MapiObjectProperty)TypeCast.cast(property, MapiObjectProperty.class);
			if (op != null)
			{
				// For object properties, byte 4 of the size bytes is overwritten with 1 for an
				// embedded Outlook message and with 4 otherwise.
				if (op.isOutlookMessage())
				{
					sizeBytes[4] = 1;
				}
				else
				{
					sizeBytes[4] = 4;
				}
			}

			substorage.write(toLittleEndianBytes(property.getTag()), 0, 4);
			if (property.isSigned())
			{
				substorage.writeByte((byte)6);
			}
			else
			{
				substorage.writeByte((byte)2);
			}
			substorage.writeByte((byte)0);
			substorage.writeByte((byte)0);
			substorage.writeByte((byte)0);
			substorage.write(sizeBytes, 0, sizeBytes.length);
			// Pads the value field to 8 bytes; for example, 4 size bytes get 4 zeros after them.
			ByteArrayUtils.writeZeros(substorage, (8 - sizeBytes.length));
		}

		return substorage;
	}
}
