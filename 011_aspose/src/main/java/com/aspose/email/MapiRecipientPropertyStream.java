package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Collection;
import java.util.Iterator;

public class MapiRecipientPropertyStream extends MapiPropertyStream
{
	protected final MemoryStream getStreamData()
	{
		MemoryStream mem = new MemoryStream();
		// Eight zero bytes precede the entries.
		mem.write(new byte[8], 0, 8);

		//Following code writes the properties data
		Iterator enumerator = ((Collection<Long>)super.getProperties().getKeys()).iterator();
		Long key;
		// Each entry has a 4-byte little-endian tag, 1 type byte, 3 zero flag bytes and 8 data
		// bytes, 16 bytes in all.
		while (enumerator.hasNext())
		{
			key = (Long)enumerator.next();

			//Write the property tag
			mem.write(toBytes(key), 0, 4);
			MapiProperty value;
			value = super.getProperties().get_Item(key);

			// 6 has the bits of PROPATTR_READABLE | PROPATTR_WRITABLE; 2 has PROPATTR_READABLE
			// alone.
			if (value.isSigned())
			{
				mem.writeByte((byte)6);//write the value type
			}
			else
			{
				mem.writeByte((byte)2);//write the value type
			}

			//Write the flags
			mem.writeByte((byte)0);
			mem.writeByte((byte)0);
			mem.writeByte((byte)0);			

			//write the 8 bytes data
			int space = 8 - value.getData().length;
			// Data is zero-padded in front to 8 bytes, so 4 data bytes get 4 leading zeros. Longer
			// data gets no padding and widens its entry.
			for (int i = space; i > 0; i--)
				mem.writeByte((byte)0);
			mem.write(value.getData(), 0, value.getData().length);
		}
		return mem;
	}

	/** 
	 Not implemented for the recipient property stream.
	 @param property The recipient property.
	*/
	public void setProperty(MapiProperty property)
	{
		throw new NotImplementedException();
	}
}
