package com.aspose.email;

class MapiPropertyInfo
{
	private LongFlagPair tag;

	public MapiPropertyInfo(long id, long name, int mode)
	{
		this.tag = new LongFlagPair(name, mode);
		new PropertyKey(id);
	}

	public final LongFlagPair getTag()
	{
		return tag;
	}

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
		switch (type)
		{
			case 2:
			case 4098:
					return 2;
			case 3:
			case 4:
			case 10:
			case 13:
			case 4100:
			case 4099:
					return 4;
			case 20:
			case 5:
			case 6:
			case 7:
			case 64:
			case 4102:
			case 4103:
			case 4101:
			case 4116:
			case 4160:
					return 8;
			case 11:
					return 1;
			case 31:
			case 30:
			case 4126:
			case 4127:
			case 258:
					return 4;
			case 4354:
					return 8;
			case 4168:
			case 72:
					return 16;
		}
		throw new com.aspose.ms.System.IllegalArgumentException("Can't get the underlying property size for given property type\r\nParameter name: type");
	}

	static Class mapiTypeClass;

}
