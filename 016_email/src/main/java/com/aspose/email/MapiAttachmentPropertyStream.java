package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.exceptions.NotImplementedException;

/// <summary>
/// MAPI object attachment properties stream
/// </summary>
public class MapiAttachmentPropertyStream extends MapiPropertyStream
{
	/// <summary>
	/// Gets stream content
	/// </summary>
	@Override
	protected MemoryStream _getContent()
	{
    	MemoryStream stream = new MemoryStream();
		// 8 zero bytes precede the property entries
		stream.write(new byte[8], 0, 8);
   
		for (Long k :  super.getProperties().getKeys())
		{
			long propertyId = k;
			stream.write(encodeLittleEndian(propertyId), 0, 4);
			MapiProperty property =  super.getProperties().get(propertyId);
			if (property.isSigned())
				stream.writeByte((byte)0x06);
			else
				stream.writeByte((byte)0x02);
			stream.writeByte((byte)0x00);
			stream.writeByte((byte)0x00);
			stream.writeByte((byte)0x00);
			// pad the value up to 8 bytes before writing the data
			 for (int i = 8 - (int)property.getData().length; i > 0; i--)
				stream.writeByte((byte)0x00);
			// Padding goes before the data, so 4-byte data becomes 4 zero bytes followed by its
			// bytes. Data of 8 bytes or more gets no padding.
			stream.write(property.getData(), 0, property.getData().length);
		}
		return stream;

    }
	@Override
	public void setProperty(MapiProperty value)
	{
	    // Always throws, so this stream's properties cannot be set through this method.
	    throw new NotImplementedException();
	}
}
