/*
 * Presents a property container as a stream whose property list reports a size encoding for each
 * property instead of its data. Fixed-size values are reported as they are, and variable-size
 * values as a length pair built by computeSizeBytes. Subclasses supply the stream content through
 * _getContent.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/** 
 Represents MAPI property stream.
 
*/
public abstract class MapiPropertyStream extends MapiPropertyContainer
{

	/** 
	 Name of stream
	*/
	public final String getName()
	{
		return EncodedStrings.decode(new byte[]{});
	}

	/** 
	 Properties contained in this stream.
	*/
	public MapiPropertyCollection getProperties()
	{
		MapiPropertyCollection collection = new MapiPropertyCollection();
		for (MapiProperty property : (IGenericCollection<MapiProperty>)properties.getValues())
		{
			// Each property is deep-cloned before updateData, so the stored property keeps its
			// real data and each call returns fresh objects.
			MapiProperty clone = property.deepClone();
			clone.updateData(computeSizeBytes(property));
			collection.add(clone.getTag(), clone);
		}
		return collection;
	}

	/** 
	 Content held by stream.
	*/
	public final Object getContent()
	{	
		return _getContent();
	}

	abstract protected MemoryStream _getContent();

	/**
	 * Keeps only the low 32 bits in little-endian order, so 0x01020304 becomes {04, 03, 02, 01}.
	 */
	static byte[] toLittleEndianBytes(long value)
	{

		byte[] buff = new byte[4];
		long l = (value & 0xFF);
		buff[0] = (byte)l;
		l = value >> 8;
		buff[1] = (byte)(l & 0xFF);
		l = l >> 8;
		buff[2] = (byte)(l & 0xFF);
		l = l >> 8;
		buff[3] = (byte)(l & 0xFF);
		return buff;
	}

	static byte[] computeSizeBytes(MapiProperty property)
	{
		if (property == null || property.getData() == null)
			return null;

		// For this tag, 8-byte data starting with 0xFF is kept; any other data becomes the eight
		// bytes BitConverter gives for 0xFFFFFFFF.
		if (property.getTag() == 922812429L)
		{
			return property.getData().length == 8 && (property.getData()[0] & 0xFF) == 0xFF ? property
					.getData() : BitConverter
					.getBytesInt64(0xFFFFFFFFL);
		}
		else
		{
			long serverEndian = 50391559L;

			switch (property.getDataType())
			{
				// Fixed-size values are stored as they are.
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 10:
				case 11:
				case 20:
				case 64:
				case 253:
				case 254:
					return property.getData();

				case 13:
				case 251:
				case 258:
				case 4099:
					return BinaryHelper.longPairToBytes(property.getData().length, serverEndian);

				// String sizes include the terminator.
				case 30:
					// 10 bytes of 8-bit text report 11.
					return BinaryHelper.longPairToBytes(property.getData().length + 1, 0L);
				case 31:
					// 10 bytes of 16-bit text report 12.
					return BinaryHelper.longPairToBytes(property.getData().length + 2, 0L);

				case 72:
					return BinaryHelper.longPairToBytes(property.getData().length, serverEndian);

				case 4098:
				case 4100:
				case 4101:
				case 4102:
				case 4103:
				case 4107:
				case 4116:
				case 4160:
				case 4168:
					return BinaryHelper.longPairToBytes(property.getData().length, serverEndian);

				case 4126:
				case 4127:
					// Four bytes per entry, whatever the string lengths: three entries report 12.
					return BinaryHelper.longPairToBytes(property.getMVEntries().size()* 4, serverEndian);
				case 4354:
					return BinaryHelper.longPairToBytes(property.getMVEntries().size()* 8, serverEndian);
			}
		}

		// Any unlisted data type yields null.
		return null;

	}
}
