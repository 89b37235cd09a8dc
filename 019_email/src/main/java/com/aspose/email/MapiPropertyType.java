package com.aspose.email;

/** 
 Describes the Mapi property type.
 
*/
public final class MapiPropertyType extends com.aspose.email.system.Enum
{
	/** 
	 No property type.
	*/
	public static final int None = 0;

	/** 
	 <b>PT_UNSPECIFIED</b>

	 Property type unspecified.
	 
	*/
	public static final int PT_UNSPECIFIED = 0;

	/** 
	 <b>PT_NULL</b>

	 NULL property value (used as placeholder)
	 
	*/
	public static final int PT_NULL = 1;

	/** 
	 <b>PT_SHORT</b>

	 Integer (Signed 16-bit value)

	*/
	public static final int PT_SHORT = 2;

	/** 
	 <b>PT_LONG</b>

	 Integer (Signed 32-bit value)
	*/
	public static final int PT_LONG = 3;

	/** 
	 <b>PT_FLOAT</b>

	 Floating Point (IEEE floating point - 4 bytes)
	*/
	public static final int PT_FLOAT = 4;

	/** 
	 <b>PT_DOUBLE</b>

	 Floating Point (IEEE floating point - 8 bytes)
	*/
	public static final int PT_DOUBLE = 5;

	/** 
	 <b>PT_ERROR</b>

	 Error (An unsigned long in the range 0x00000000 - 0xFFFFFFFF)
	*/
	public static final int PT_ERROR = 10;

	/** 
	 <b>PT_BOOLEAN</b>

	 Boolean 1 or 0  <b> TRUE</b> or  <b> FALSE</b> . Stored in a 16-bit value in the range 0x0000 - 0xFFFF.
	*/
	public static final int PT_BOOLEAN = 11;

	/** 
	 <b>PT_OBJECT</b>

	 Embedded Object (Another MAPI Message)
	*/
	public static final int PT_OBJECT = 13;

	/** 
	 <b>PT_LONGLONG</b>

	 int8 (Signed 64-bit value)
	*/
	public static final int PT_LONGLONG = 20;

	/** 
	 <b>PT_STRING8</b>

	 8-bit character, null-terminated.
	*/
	public static final int PT_STRING8 = 30;

	/** 
	 <b>PT Unicode</b>

	 Variable-length, null-terminated, Unicode characters.

	*/
	public static final int PT_UNICODE = 31;

	/** 
	 <b>PT_SYSTIME</b>

	 FILETIME (Time & Date in Filetime 64-bit int) format

	*/
	public static final int PT_SYSTIME = 64;

	/** 
	 <b>PT_CLSID</b>

	 OLE Guid (16 bytes)

	*/
	public static final int PT_CLSID = 72;

	/** 
	 <b>PT_SRESTRICTION</b>

	 A restriction structure.
	*/
	public static final int PT_SRESTRICTION = 253;

	/** 
	 <b>PT_ACTIONS</b>

	 Rules Action structure.
	*/
	public static final int PT_ACTIONS = 254;

	/** 
	 <b>PT_BINARY</b>

	 Binary (unprocessed bytes)
	*/
	public static final int PT_BINARY = 258;

	/** 
	 Multi-value flag bit pattern.
	*/
	public static final int PT_MV_xxx = 4096;

	/** 
	 <b>PT_MV_STRING8</b>

	 Multivalue ANSI string

	*/
	public static final int PT_MV_STRING8 = 4126;

	/** 
	 <b>PT_MV_UNICODE</b>

	 Multivalue Unicode string

	*/
	public static final int PT_MV_UNICODE = 4127;

	/** 
	 <b>PT_MV_BINARY</b>

	 Multivalue PtypBinary

	*/
	public static final int PT_MV_BINARY = 4354;

	/** 
	 <b>PT_SVREID</b>

	 Server provider specific data.
	*/
	public static final int PT_SVREID = 251;

	/** 
	<b>PT_MV_SHORT</b>
	*/
	public static final int PT_MV_SHORT = 4098;

	/** 
	<b>PT_MV_LONG</b>
	*/
	public static final int PT_MV_LONG = 4099;

	/** 
	<b>PT_MV_FLOAT </b>
	*/
	public static final int PT_MV_FLOAT = 4100;

	/** 
	<b>PT_MV_DOUBLE</b>
	*/
	public static final int PT_MV_DOUBLE = 4101;

	/** 
	<b>PT_MV_CURRENCY</b>
	*/
	public static final int PT_MV_CURRENCY = 4102;

	/** 
	<b>PT_MV_APPTIME</b>
	*/
	public static final int PT_MV_APPTIME = 4103;

	/** 
	<b>PT_MV_LONGLONG</b>
	*/
	public static final int PT_MV_LONGLONG = 4116;

	/** 
	<b>PT_MV_CLSID</b>
	*/
	public static final int PT_MV_CLSID = 4168;

	/** 
	<b>PT_MV_BOOLEAN</b>
	*/
	public static final int PT_MV_BOOLEAN = 4107;

	/** 
	<b>PT_MV_SYSTIME</b>
	*/
	public static final int PT_MV_SYSTIME = 4160;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiPropertyType.class, Integer.class) {{ addConstant(zblm.a(new byte[]{}), None); addConstant(zblm.a(new byte[]{}), PT_SHORT); addConstant(zblm.a(new byte[]{}), PT_LONG); addConstant(zblm.a(new byte[]{}), PT_ERROR); addConstant(zblm.a(new byte[]{}), PT_BOOLEAN); addConstant(zblm.a(new byte[]{}), PT_OBJECT); addConstant(zblm.a(new byte[]{}), PT_LONGLONG); addConstant(zblm.a(new byte[]{}), PT_STRING8); addConstant(zblm.a(new byte[]{}), PT_UNICODE); addConstant(zblm.a(new byte[]{}), PT_SYSTIME); addConstant(zblm.a(new byte[]{}), PT_CLSID); addConstant(zblm.a(new byte[]{}), PT_SRESTRICTION); addConstant(zblm.a(new byte[]{}), PT_ACTIONS); addConstant(zblm.a(new byte[]{}), PT_BINARY); addConstant(zblm.a(new byte[]{}), PT_MV_xxx); addConstant(zblm.a(new byte[]{}), PT_MV_STRING8); addConstant(zblm.a(new byte[]{}), PT_MV_UNICODE); addConstant(zblm.a(new byte[]{}), PT_MV_BINARY); addConstant(zblm.a(new byte[]{}), PT_DOUBLE); addConstant(zblm.a(new byte[]{}), PT_FLOAT); addConstant(zblm.a(new byte[]{}), PT_MV_FLOAT); addConstant(zblm.a(new byte[]{}), PT_MV_DOUBLE); addConstant(zblm.a(new byte[]{}), PT_MV_CURRENCY); addConstant(zblm.a(new byte[]{}), PT_MV_APPTIME); addConstant(zblm.a(new byte[]{}), PT_MV_LONGLONG); addConstant(zblm.a(new byte[]{}), PT_MV_CLSID); addConstant(zblm.a(new byte[]{}), PT_MV_SHORT); addConstant(zblm.a(new byte[]{}), PT_MV_SYSTIME); addConstant(zblm.a(new byte[]{}), PT_MV_BOOLEAN); addConstant(zblm.a(new byte[]{}), PT_SVREID); addConstant(zblm.a(new byte[]{}), PT_UNSPECIFIED); addConstant(zblm.a(new byte[]{}), PT_NULL); addConstant(zblm.a(new byte[]{}), PT_MV_LONG); }});
	}

	/** 
	 Prevents a default instance of the <see cref="MapiPropertyType"/> class from being created.
	*/
	private MapiPropertyType()
	{
	}
}
