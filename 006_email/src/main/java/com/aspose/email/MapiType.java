/*
 * Holds the MAPI property type codes as int constants and registers them with the library's enum
 * support so they can be looked up by value. Each multi-valued code is its single-valued
 * counterpart with 0x1000 added: PT_MV_LONG 0x1003 is PT_LONG 0x0003 plus 0x1000.
 */
package com.aspose.email;

public final class MapiType extends com.aspose.email.system.Enum
{
	public static final int None = 0x0000;

	public static final int PT_SHORT = 0x0002;

	public static final int PT_LONG = 0x0003;

	public static final int PT_FLOAT = 0x0004;

	public static final int PT_DOUBLE = 0x0005;

	public static final int PT_CURRENCY = 0x0006;

	public static final int PT_APPTIME = 0x0007;

	public static final int PT_ERROR = 0x000A;

	public static final int PT_BOOLEAN = 0x000B;

	public static final int PT_OBJECT = 0x000D;

	public static final int PT_LONGLONG = 0x0014;

	/**
	 * PT_UNICODE 0x001F and PT_STRING8 0x001E differ only in the lowest bit, and their
	 * multi-valued forms 0x101F and 0x101E keep that one-bit gap.
	 */
	public static final int PT_UNICODE = 0x001F;

	public static final int PT_STRING8 = 0x001E;

	public static final int PT_SYSTIME = 0x0040;

	public static final int PT_CLSID = 0x0048;

	public static final int PT_BINARY = 0x0102;

	public static final int PT_MV_SHORT = 0x1002;

	public static final int PT_MV_LONG = 0x1003;

	public static final int PT_MV_FLOAT = 0x1004;

	public static final int PT_MV_DOUBLE = 0x1005;

	public static final int PT_MV_CURRENCY = 0x1006;

	public static final int PT_MV_APPTIME = 0x1007;

	public static final int PT_MV_LONGLONG = 0x1014;

	public static final int PT_MV_UNICODE = 0x101F;

	public static final int PT_MV_STRING8 = 0x101E;

	public static final int PT_MV_SYSTIME = 0x1040;

	public static final int PT_MV_CLSID = 0x1048;

	public static final int PT_MV_BINARY = 0x1102;

	/**
	 * The static block runs once when the class is first loaded, so value lookups through the
	 * registered enum info work only after that.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new MapiTypeEnumInfo(MapiType.class, Integer.class));
	}
}
