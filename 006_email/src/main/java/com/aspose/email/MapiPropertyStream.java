package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

public abstract class MapiPropertyStream extends MapiPropertyContainer
{
	public final String getName() 
	{
		return EncodedStrings.decode(new byte[]{});
	}

	/** 
	 Returns copies of the properties whose data is replaced by the bytes prepared for the stream.*/
	@Override
	public MapiPropertyCollection getProperties()
	{
		MapiPropertyCollection scopedProperties = new MapiPropertyCollection();
		Iterator iterator = this.properties.getValues().iterator();
		while (iterator.hasNext())
		{
			MapiProperty parentProp ;
			MapiProperty prop ;
			parentProp = (MapiProperty)iterator.next();
			prop = parentProp.copy();
			prop.replaceData(this.getPropertyStreamBytes(parentProp));
			scopedProperties.add(prop.getTag(), prop);
		}

		return scopedProperties;
	}


	/** 
	 Provides the content returned by getContent().
	*/
	protected abstract MemoryStream _getContent();

	/** 
	 Returns the low four bytes of the given value in little-endian order.
	 
	 @param value integer value to convert.
	 @return Four-byte array.
	*/
	static byte[] longToBytes(long value)
	{
		byte[] result = new byte[4];

		result[0] = (byte)(value & 0x000000FF);
		result[1] = (byte)((value >>= 8) & 0x000000FF);
		result[2] = (byte)((value >>= 8) & 0x000000FF);
		result[3] = (byte)((value >>= 8) & 0x000000FF);

		return result;
	}

	/** 
	 Preparation mapi-property for getting with getContent() method.
	 
	 @param prop - MapiProperty
	 @return Bytes to store for the property, or null if the property has no data or an unsupported type.
	*/
	static byte[] getPropertyStreamBytes(MapiProperty prop)
	{
		byte[] result = null;

		if (prop == null || prop.getData() == null)
		{
			return result;
		}

		// 0x3701000D
		if (prop.getTag() == 0x3701000DL)
		{
			return prop.getData().length == 8 && prop.getData()[0] == -1 ? prop.getData() : BitConverter.getBytesInt64(0xFFFFFFFFL);
		}

		switch (prop.getDataType())
		{
		// fixed-size values are returned as they are
		case MapiPropertyType.PT_UNSPECIFIED:
		case MapiPropertyType.PT_NULL:
		case MapiPropertyType.PT_SHORT:
		case MapiPropertyType.PT_LONG:
		case MapiPropertyType.PT_FLOAT:
		case MapiPropertyType.PT_DOUBLE:
		case MapiPropertyType.PT_ERROR:
		case MapiPropertyType.PT_BOOLEAN:
		case MapiPropertyType.PT_LONGLONG:
		case MapiPropertyType.PT_SYSTIME:
		case MapiPropertyType.PT_SRESTRICTION:
		case MapiPropertyType.PT_ACTIONS:
			result = prop.getData();
			break;
		case MapiPropertyType.PT_OBJECT:
		case MapiPropertyType.PT_SVREID:
		case MapiPropertyType.PT_BINARY:
		case MapiPropertyType.PT_MV_LONG:
		{
			int len = prop.getData().length;
			return ByteArrayHelper.toBytes64(len, 50391559L);
		}
		case MapiPropertyType.PT_STRING8:
			// length includes the 1-byte terminator
		{
			int len = prop.getData().length;
			return ByteArrayHelper.toBytes64(len + 1, 0L);
		}
		case MapiPropertyType.PT_UNICODE:
			// length includes the 2-byte terminator
		{
			int len = prop.getData().length;
			return ByteArrayHelper.toBytes64(len + 2, 0L);
		}
		case MapiPropertyType.PT_CLSID:
		{
			int len = prop.getData().length;
			return ByteArrayHelper.toBytes64(len, 50391559L);
		}
		case MapiPropertyType.PT_MV_SHORT:
		case MapiPropertyType.PT_MV_FLOAT:
		case MapiPropertyType.PT_MV_DOUBLE:
		case MapiPropertyType.PT_MV_CURRENCY:
		case MapiPropertyType.PT_MV_APPTIME:
		case MapiPropertyType.PT_MV_BOOLEAN:
		case MapiPropertyType.PT_MV_LONGLONG:
		case MapiPropertyType.PT_MV_SYSTIME:
		case MapiPropertyType.PT_MV_CLSID:
		{
			int len = prop.getData().length;
			return ByteArrayHelper.toBytes64(len, 50391559L);
		}
		case MapiPropertyType.PT_MV_STRING8:
		case MapiPropertyType.PT_MV_UNICODE:
		{
			int len = prop.getMVEntries().size() << 2;
			return ByteArrayHelper.toBytes64(len, 50391559L);
		}
		case MapiPropertyType.PT_MV_BINARY:
		{
			int len = prop.getMVEntries().size() << 3;
			return ByteArrayHelper.toBytes64(len, 50391559L);
		}
		default:
			return result;
		}
		return result;

	}
	
	public final Object getContent()
	{
		return _getContent();
	}

	
}
