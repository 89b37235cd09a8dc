package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/** 
 Represents a storage or stream of MAPI properties.
 
*/
public abstract class MapiPropertyStream extends MapiPropertyContainer
{
	/** 
	 The name of this MapiPropertyStream instance.
	*/
	public final String getName()
	{
		return zblm.a(new byte[]{});
	}


	/** 
	 The current collection of properties.
	 
	 @return A MapiPropertyCollection that contains the properties.
	*/
	@Override
	public MapiPropertyCollection getProperties()
	{
		MapiPropertyCollection props = new MapiPropertyCollection();
		for (MapiProperty prop : (IGenericCollection<MapiProperty>) properties.getValues())
		{
			MapiProperty copyProp = prop.copy();
			copyProp.setValue(getValueBytes(prop));
			props.add(copyProp.getTag(), copyProp);
		}

		return props;
	}

	/** 
	 The content of this stream.
	 
	 @return An object holding the stream content.
	*/
	public final Object getContent()
	{
		return _getContent();
	}

	/** 
	 Converts specified Int64 instance to array of four bytes.
	 
	 @param int64Val An Int64 value.
	 @return An array of four bytes.
	*/
	static byte[] toFourBytes(long int64Val)
	{
		byte[] array = new byte[4];

		array[0] = (byte)(int64Val & 0xFF);
		int64Val = int64Val >> 8;
		array[1] = (byte)(int64Val & 0xFF);
		int64Val = int64Val >> 8;
		array[2] = (byte)(int64Val & 0xFF);
		int64Val = int64Val >> 8;
		array[3] = (byte)(int64Val & 0xFF);

		return array;
	}

	/** 
	 Gets MAPI property raw bytes.
	 
	 @param elem MAPI property.
	 @return An array of bytes containing the value of the input MapiProperty instance.
	*/
	static byte[] getValueBytes(MapiProperty elem)
	{
		if (elem != null && elem.getData() != null)
		{
			if (elem.getTag() == 0x3701000d)
			{
				//attachment data object property
				if (elem.getData().length == 8 && (elem.getData()[0] & 0xFF) == 255)
				{
					return elem.getData();
				}
				else
				{
					return com.aspose.email.system.BitConverter.getBytesInt64(4294967295L);
				}
			}

			switch (elem.getDataType())
			{
				case MapiPropertyType.PT_UNSPECIFIED:
				case MapiPropertyType.PT_NULL:
				case MapiPropertyType.PT_SHORT:
				case MapiPropertyType.PT_LONG:
				case MapiPropertyType.PT_DOUBLE:
				case MapiPropertyType.PT_FLOAT:
				case MapiPropertyType.PT_ERROR:
				case MapiPropertyType.PT_BOOLEAN:
				case MapiPropertyType.PT_LONGLONG:
				case MapiPropertyType.PT_SYSTIME:
				case MapiPropertyType.PT_SRESTRICTION:
				case MapiPropertyType.PT_ACTIONS:
					return elem.getData();
				case MapiPropertyType.PT_STRING8:
					return ValueSizeEncoder.encode(elem.getData().length + 1, 0L);
				case MapiPropertyType.PT_UNICODE:
					return ValueSizeEncoder.encode(elem.getData().length + 2, 0L);
				case MapiPropertyType.PT_OBJECT:
				case MapiPropertyType.PT_CLSID:
				case MapiPropertyType.PT_BINARY:
				case MapiPropertyType.PT_MV_SHORT:
				case MapiPropertyType.PT_MV_LONG:
				case MapiPropertyType.PT_MV_FLOAT:
				case MapiPropertyType.PT_MV_DOUBLE:
				case MapiPropertyType.PT_MV_CURRENCY:
				case MapiPropertyType.PT_MV_APPTIME:
				case MapiPropertyType.PT_MV_BOOLEAN:
				case MapiPropertyType.PT_MV_LONGLONG:
				case MapiPropertyType.PT_MV_SYSTIME:
				case MapiPropertyType.PT_MV_CLSID:
				case MapiPropertyType.PT_SVREID:
				{
					return ValueSizeEncoder.encode(elem.getData().length, 50391559L);
				}

				case MapiPropertyType.PT_MV_STRING8:
					//multiple values of variable size types
				case MapiPropertyType.PT_MV_UNICODE:
					return ValueSizeEncoder.encode(elem.getMVEntries().size() * 4, 50391559L); //the size is calculated as number of string * 4
				case MapiPropertyType.PT_MV_BINARY:
					return ValueSizeEncoder.encode(elem.getMVEntries().size() * 8, 50391559L); //the size is calculated as number of binary * 8
			} //end switch
		} //end if

		return null;
	}

	protected abstract MemoryStream _getContent();
}
