/*
 * Presents a property container as a stream whose property list reports each property's serialized
 * value in place of its raw data. getProperties walks the stored properties and, for each, sets
 * the data of its copy to the result of getSerializedValue. That method keeps fixed-size values,
 * turns variable-size and multi-valued ones into a pair built from their byte length or entry
 * count, and gives null for types it does not list. Subclasses supply the content through
 * _getContent, which getContent returns.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

public abstract class MapiPropertyStream extends MapiPropertyContainer
 {
	public final String getName()
	{
		return ByteStringHelper.decode(new byte[] {});
	}
	
	@Override
	public MapiPropertyCollection getProperties()
	{
		MapiPropertyCollection properties = new MapiPropertyCollection();
		// Iterates the inherited properties map; results are keyed by tag, and a null serialized
		// value becomes null data on the copy.
		for (MapiProperty property : (IGenericCollection<MapiProperty>) this.properties.getValues())
		{
			MapiProperty pro =  property.copy();
			pro.setData(getSerializedValue(property));
			properties.add(pro.getTag(), pro);
		}
		return properties;
	}
	
	public final Object getContent()
	{
		return this._getContent();
	}
	
	protected abstract MemoryStream _getContent();
	
	/**
	 * Writes the low 32 bits least significant byte first, so 0x12345678 gives 0x78, 0x56, 0x34,
	 * 0x12; higher bits are dropped.
	 */
	static byte[] encodeLittleEndian32(long value)
	{
		byte[] data = new byte[4];
		data[0] = (byte)(value & 255);
		value >>= 8;
		data[1] = (byte)(value & 255);
		value >>= 8;
		data[2] = (byte)(value & 255);
		value >>= 8;
		data[3] = (byte)(value & 255);
		return data;
	}
	
	static byte[] getSerializedValue(MapiProperty property)
	{
		// A missing property or one without data yields null rather than an exception.
		if (property == null || property.getData() == null)
		{
			return null;
		}
		// Fixed-size values are returned as they are; variable-size and
		// multi-valued properties are described by their size in bytes.
		if (property.getTag() == (long)922812429L)
		{
			// For this single tag the data is kept only when it is 8 bytes long and its first byte
			// is 0xFF; otherwise the 8 bytes from getBytesInt64 of 4294967295 are returned.
			return (property.getData().length == 8 && (property.getData()[0] & 255) == 255) ? property.getData() : BitConverter.getBytesInt64((long)4294967295L);
		}
		else
		{
			// Second value of the pair for the binary and multi-value cases; the string cases pass
			// 0 instead.
			long padding = (long)50391559;
			switch (property.getDataType())
			{
				case com.aspose.email.MapiPropertyType.PT_UNSPECIFIED:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_NULL:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_SHORT:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_LONG:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_FLOAT:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_DOUBLE:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_ERROR:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_BOOLEAN:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_LONGLONG:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_SYSTIME:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_SRESTRICTION:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_ACTIONS:
					
					return property.getData();
				case com.aspose.email.MapiPropertyType.PT_OBJECT:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_SVREID:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_BINARY:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_MV_LONG:
					return PropertyWriter.longPairToBytes((long)property.getData().length, padding);
				case com.aspose.email.MapiPropertyType.PT_STRING8:
					// The size counts one byte beyond the data, so 5 bytes give 6.
					return PropertyWriter.longPairToBytes((long)property.getData().length + 1, 0);
				case com.aspose.email.MapiPropertyType.PT_UNICODE:
					
					// The size counts two bytes beyond the data, so 10 bytes give 12.
					return PropertyWriter.longPairToBytes((long)property.getData().length + 2, 0);
				case com.aspose.email.MapiPropertyType.PT_CLSID:
					return PropertyWriter.longPairToBytes((long)property.getData().length, padding);
				case com.aspose.email.MapiPropertyType.PT_MV_SHORT:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_MV_FLOAT:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_MV_DOUBLE:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_MV_CURRENCY:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_MV_APPTIME:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_MV_BOOLEAN:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_MV_LONGLONG:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_MV_SYSTIME:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_MV_CLSID:
					
					return PropertyWriter.longPairToBytes((long)property.getData().length, padding);
				case com.aspose.email.MapiPropertyType.PT_MV_STRING8:
					//$FALL-THROUGH$
				case com.aspose.email.MapiPropertyType.PT_MV_UNICODE:
					// Sized from the entry count rather than the data length: 3 entries give 12.
					return PropertyWriter.longPairToBytes((long)(property.getMVEntries().size() * 4), padding);
				case com.aspose.email.MapiPropertyType.PT_MV_BINARY:
					
					// Each entry counts 8 bytes, so 3 entries give 24.
					return PropertyWriter.longPairToBytes((long)(property.getMVEntries().size() * 8), padding);
					
				default:
					// Types not listed above, such as PT_MV_xxx on its own, give null.
					return null;
			}
		}
	}
	
}
