/*
 * Serializes an attachment's fixed-size properties into a property stream: an 8-byte zero header,
 * then one record per property of tag, flag byte, three zero bytes and value. Entries come in
 * through the inherited collection, since setProperty is not implemented.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

/** 
 The special <see cref="MapiPropertyStream" /> implementation for holding the attachment related properties.
 
*/
public class MapiAttachmentPropertyStream extends MapiPropertyStream
{
	@Override
	protected MemoryStream _getContent()
	{
		MemoryStream ms = new MemoryStream();
		ms.write(new byte[8], 0, 8);

		for (long property : (ICollection<Long>) super.getProperties().getKeys())
		{
			byte[] tag = getTagBytes(property);
			ms.write(tag, 0, 4);

			MapiProperty prop = super.getProperties().get_Item(property);
			// Flag byte is 6 when the property reports isSigned, else 2.
			if (prop.isSigned())
			{
				ms.writeByte((byte)6);
			}
			else
			{
				ms.writeByte((byte)2);
			}
			ms.writeByte((byte)0);
			ms.writeByte((byte)0);
			ms.writeByte((byte)0);

			// Values shorter than 8 bytes are padded with leading zeros, e.g. a 4-byte value gets
			// 4 zero bytes first, keeping such records 16 bytes long.
			for (int i = 8 - Array.boxing(prop.getData()).getLength(); i > 0; i--)
			{
				ms.writeByte((byte)0);
			}

			ms.write(prop.getData(), 0, Array.boxing(prop.getData()).getLength());
		}
		return ms;
	}

	@Override
	public void setProperty(MapiProperty property)
	{
		throw new NotImplementedException();
	}
}
