package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/**
 * <p>
 * Represents a Mapi stream which stores a value of all properties and their data.
 * </p>
*/
public abstract class MapiPropertyStream extends MapiPropertyContainer
{
	
	public final String getName()
	{
		return StringDecoder.decodeString(new byte[]{});
	}
	
	/**
	 * <p>
	 * Gets a collection of all Mapi properties of the item.
	 * </p>
	*/
	@Override
	public MapiPropertyCollection getProperties()
	{
		MapiPropertyCollection collection = new MapiPropertyCollection();
		for (MapiProperty property : (IGenericCollection<MapiProperty>) this.properties.getValues())
		{
			MapiProperty property1 = property.copy();
			property1.setEncodedValue(getEncodedValue(property));
			collection.add(property1.getTag(), property1);
		}
		return collection;
	}
	
	/**
	 * <p>
	 * Gets the content of the property stream.
	 * </p>
	 * 
	 * @return MemoryStream
	*/
	public final Object getContent()
	{
		return _getContent();
	}
	
	/**
	 * <p>
	 * Converts given long value to a 4 byte array in little-endian order.
	 * 
	 * </p>
	 * 
	 * @param n
	 * @return a 4 byte array
	*/
	static byte[] toLittleEndianBytes(long n)
	{
		byte[] result = new byte[4];
		result[0] = (byte)(n & 0xFF);
		n >>= 8;
		result[1] = (byte)(n & 0xFF);
		n >>= 8;
		result[2] = (byte)(n & 0xFF);
		result[3] = (byte)((n >> 8) & 0xFF);
		return result;
	}
	
	/**
	 * <p>
	 * Gets the encoded value of the given <see langword="MapiProperty"/>. 
	 *       This encoded value is stored in an array of bytes. The encoded value is obtained depending on the tag and the size 
	 *       of the value that is used to be stored in the mapi stream.
	 * 
	 * </p>
	 * 
	 * @param property
	 * @return an array of bytes
	*/
	static byte[] getEncodedValue(MapiProperty property)
	{
		if (property == null)
		{
			return null;
		}
		DeferredMapiProperty oleAttachment = TypeHelper.<DeferredMapiProperty>as(property, DeferredMapiProperty.class);
		if (oleAttachment != null && !oleAttachment.hasData() && property.getDataType() == MapiPropertyType.PT_BINARY)
		{
			return MapiPropertyWriter.toLittleEndian8(oleAttachment.getLength(), 50391559);
		}
		if (property.getData() == null)
		{
			return null;
		}
		if (property.getTag() == 922812429)
		{
			return property.getData().length == 8 && (property.getData()[0] & 0xFF) == 0xFF ? property.getData() : BitConverter.getBytesInt64(0xFFFFFFFFL);
		}
		switch(property.getDataType())
		{
			case MapiPropertyType.PT_UNSPECIFIED:
			case MapiPropertyType.PT_NULL:
			case MapiPropertyType.PT_SHORT:
			case MapiPropertyType.PT_DOUBLE:
			case MapiPropertyType.PT_FLOAT:
			case MapiPropertyType.PT_LONG:
			case MapiPropertyType.PT_SYSTIME:
			case MapiPropertyType.PT_BOOLEAN:
			case MapiPropertyType.PT_ERROR:
			case MapiPropertyType.PT_LONGLONG:
			case MapiPropertyType.PT_SRESTRICTION:
			case MapiPropertyType.PT_ACTIONS:
				return property.getData();
			case MapiPropertyType.PT_STRING8:
				return MapiPropertyWriter.toLittleEndian8(property.getData().length + 1, 0);
			case MapiPropertyType.PT_UNICODE:
				return MapiPropertyWriter.toLittleEndian8(property.getData().length + 2, 0);
			case MapiPropertyType.PT_MV_BINARY:
				return MapiPropertyWriter.toLittleEndian8(property.getMVEntries().size() * 8, 50391559);
			case MapiPropertyType.PT_OBJECT:
			case MapiPropertyType.PT_BINARY:
			case MapiPropertyType.PT_MV_LONG:
			case MapiPropertyType.PT_MV_FLOAT:
			case MapiPropertyType.PT_MV_DOUBLE:
			case MapiPropertyType.PT_MV_CURRENCY:
			case MapiPropertyType.PT_MV_APPTIME:
			case MapiPropertyType.PT_MV_SHORT:
			case MapiPropertyType.PT_MV_SYSTIME:
			case MapiPropertyType.PT_MV_LONGLONG:
			case MapiPropertyType.PT_SVREID:
				return MapiPropertyWriter.toLittleEndian8(property.getData().length, 50391559);
			case MapiPropertyType.PT_MV_STRING8:
			case MapiPropertyType.PT_MV_UNICODE:
				return MapiPropertyWriter.toLittleEndian8(property.getMVEntries().size() * 4, 50391559);
			case MapiPropertyType.PT_CLSID:
				return MapiPropertyWriter.toLittleEndian8(property.getData().length, 50391559);
			case MapiPropertyType.PT_MV_CLSID:
				return MapiPropertyWriter.toLittleEndian8(property.getData().length, 50391559);
			case MapiPropertyType.PT_MV_BOOLEAN:
				return MapiPropertyWriter.toLittleEndian8(property.getData().length, 50391559);
			default:
				break;
		}
		return null;
	}
	
	/**
	 * <p>
	 * Gets the content of the property stream.
	 * </p>
	 * 
	 * @return MemoryStream
	*/
	protected abstract MemoryStream _getContent();
}
