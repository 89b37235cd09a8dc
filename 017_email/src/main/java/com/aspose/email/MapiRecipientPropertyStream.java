/*
 * Serializes the recipient's fixed-length properties into one binary stream: an 8-byte zero
 * header, then per property a 4-byte tag, four flag bytes and its data right-aligned in an 8-byte
 * slot.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

/**
 * <p>Contains information from a property stream that contains fixed-length properties of a MAPI recipient.</p>
 */
public class MapiRecipientPropertyStream extends MapiPropertyStream {

	@Override
	protected MemoryStream _getContent()
	{
        MemoryStream stream = new MemoryStream();

        stream.write(new byte[8], 0, 8);
        for( long key : (ICollection<Long>) getProperties().getKeys() )
        {
            long tag = (long) key;
            stream.write(this.toTagBytes(tag), 0, 4);
            MapiProperty prop = this.getProperties().get_Item(tag);
            if (prop != null)
            {
                // The first flag byte is 6 for signed properties and 2 otherwise, followed by
                // three zero bytes.
                if (prop.isSigned())
                    stream.writeByte((byte)6);
                else
                    stream.writeByte((byte)2);
                stream.writeByte((byte)0);
                stream.writeByte((byte)0);
                stream.writeByte((byte)0);

                // A 4-byte value gets four leading zero bytes. Data of 8 bytes or more gets no
                // padding.
                for (int i = 8 - Array.boxing(prop.getData()).getLength(); i > 0; i--)
                    stream.writeByte((byte)0);
                stream.write(prop.getData(), 0, Array.boxing(prop.getData()).getLength());
            }
        }

        return stream;
	}
	
	@Override
	public void setProperty(MapiProperty value)
	{
		// MapiRecipient fills this stream through its properties collection directly; this setter
		// always throws.
		throw new NotImplementedException();
	}
}
