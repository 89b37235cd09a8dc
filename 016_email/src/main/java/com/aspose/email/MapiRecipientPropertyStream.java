/*
 * Serializes the recipient's properties into one byte stream: an 8-byte zero header, then per
 * property a 4-byte tag, a flag byte, three zero bytes and a value right-aligned in 8 bytes.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.exceptions.NotImplementedException;

public class MapiRecipientPropertyStream extends MapiPropertyStream
{

	@Override
	protected MemoryStream _getContent()
	{
		MemoryStream stream = new MemoryStream();

		byte[]temp = new byte[8];
		stream.write(temp, 0, temp.length);

		for (long mapiTag : super.getProperties().getKeys())
		{
			stream.write(this.encodeLittleEndian(mapiTag), 0, 4);

			MapiProperty currProperty = super.getProperties().getProperty(mapiTag);
			if (currProperty == null)
			{
				// The tag is already written, so a null property leaves a bare 4-byte entry.
				continue;
			}
			if (currProperty.isSigned())
			{
				stream.writeByte((byte)6);
			}
			else
			{
				stream.writeByte((byte)2);
			}

			stream.writeByte((byte)0);
			stream.writeByte((byte)0);
			stream.writeByte((byte)0);

			// Values shorter than 8 bytes are zero-padded in front, so a 4-byte value gives 4
			// zeros then its bytes; longer values get no padding.
			for (int j = (8 - currProperty.getData().length); j > 0; j--)
			{
				stream.writeByte((byte)0);
			}

			stream.write(currProperty.getData(), 0, currProperty.getData().length);
		}

		return stream;
	}

	@Override
	public void setProperty(MapiProperty value)
	{
		throw new NotImplementedException();
	}
}
