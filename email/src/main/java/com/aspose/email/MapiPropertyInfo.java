/*
 * Describes a MAPI property through a tag pair built from a name and a mode, plus two static
 * helpers for property types. getBaseType masks a type down to its base, and getTypeSize maps a
 * full type to the byte size of its value. The helpers are independent: getTypeSize lists
 * multi-value types as their own cases instead of masking them first.
 */
package com.aspose.email;

class MapiPropertyInfo
{
	private LongFlagPair tag;

	public MapiPropertyInfo(long id, long name, int mode)
	{
		// The name becomes the long part of the pair and the mode its flag.
		this.tag = new LongFlagPair(name, mode);
		new PropertyKey(id);
	}

	public final LongFlagPair getTag()
	{
		return tag;
	}

	/**
	 * An object built this way keeps a null tag, so getTag returns null.
	 */
	MapiPropertyInfo()
	{
	}

	/**
	 * Masking with 0xFFF strips the multi-value flag, so 4099 becomes 3.
	 */
	public static int getBaseType(int type)
	{
		return type & 0xFFF;
	}

	/**
	 * Returns the byte size per type. Types 30, 31 and 258 report 4, and 4354 reports 8. Any
	 * unlisted type throws IllegalArgumentException.
	 */
	public static int getTypeSize(int type)
	{
		// Cases compare the whole type value, so a type that matches no listed constant falls out
		// of the switch to the throw.
		switch (type)
		{
			case MapiPropertyType.PT_SHORT:
			case MapiPropertyType.PT_MV_SHORT:
					return 2;
			case MapiPropertyType.PT_LONG:
			case MapiPropertyType.PT_FLOAT:
			case MapiPropertyType.PT_ERROR:
			case MapiPropertyType.PT_OBJECT:
			case MapiPropertyType.PT_MV_FLOAT:
			case MapiPropertyType.PT_MV_LONG:
					return 4;
			case MapiPropertyType.PT_LONGLONG:
			case MapiPropertyType.PT_DOUBLE:
			case MapiType.PT_CURRENCY:
			case MapiType.PT_APPTIME:
			case MapiPropertyType.PT_SYSTIME:
			case MapiPropertyType.PT_MV_CURRENCY:
			case MapiPropertyType.PT_MV_APPTIME:
			case MapiPropertyType.PT_MV_DOUBLE:
			case MapiPropertyType.PT_MV_LONGLONG:
			case MapiPropertyType.PT_MV_SYSTIME:
					return 8;
			case MapiPropertyType.PT_BOOLEAN:
					return 1;
			case MapiPropertyType.PT_UNICODE:
			case MapiPropertyType.PT_STRING8:
			case MapiPropertyType.PT_MV_STRING8:
			case MapiPropertyType.PT_MV_UNICODE:
			case MapiPropertyType.PT_BINARY:
					return 4;
			case MapiPropertyType.PT_MV_BINARY:
					return 8;
			case MapiPropertyType.PT_MV_CLSID:
			case MapiPropertyType.PT_CLSID:
					return 16;
		}
		throw new com.aspose.ms.System.IllegalArgumentException("Can't get the underlying property size for given property type\r\nParameter name: type");
	}

	static Class mapiTypeClass;

}
