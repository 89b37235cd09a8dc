package com.aspose.email;

/** 
 <p>Implements MAPI Type enumeration</p>
*/
public final class MapiType
{
	
	static
	{
		// Registers each constant's name and value with the Enum helper so values can be mapped to
		// names. Every number here must equal the int field of the same name below, written in
		// decimal rather than hex (PT_BINARY 258 = 0x102).
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiType.class, Integer.class) {
			{
				addConstant("None", 0L);
				addConstant("PT_SHORT", 2L);
				addConstant("PT_LONG", 3L);
				addConstant("PT_FLOAT", 4L);
				addConstant("PT_DOUBLE", 5L);
				addConstant("PT_CURRENCY", 6L);
				addConstant("PT_APPTIME", 7L);
				addConstant("PT_ERROR", 10L);
				addConstant("PT_BOOLEAN", 11L);
				addConstant("PT_OBJECT", 13L);
				addConstant("PT_LONGLONG", 20L);
				// PT_UNICODE (31) is listed before PT_STRING8 (30), so registration order does not
				// follow numeric order.
				addConstant("PT_UNICODE", 31L);
				addConstant("PT_STRING8", 30L);
				addConstant("PT_SYSTIME", 64L);
				addConstant("PT_CLSID", 72L);
				addConstant("PT_BINARY", 258L);
				// Each multi-valued type is its single-valued type with bit 0x1000 set:
				// PT_MV_SHORT 4098 = 0x1000 | 2, and PT_MV_BINARY 4354 = 0x1000 | 258. Keep this
				// relation when adding a type, in both this list and the fields.
				addConstant("PT_MV_SHORT", 4098L);
				addConstant("PT_MV_LONG", 4099L);
				addConstant("PT_MV_FLOAT", 4100L);
				addConstant("PT_MV_DOUBLE", 4101L);
				addConstant("PT_MV_CURRENCY", 4102L);
				addConstant("PT_MV_APPTIME", 4103L);
				addConstant("PT_MV_LONGLONG", 4116L);
				addConstant("PT_MV_UNICODE", 4127L);
				addConstant("PT_MV_STRING8", 4126L);
				addConstant("PT_MV_SYSTIME", 4160L);
				addConstant("PT_MV_CLSID", 4168L);
				addConstant("PT_MV_BINARY", 4354L);
			}
		});
	}
    
	/** 
	 Not set type
	*/
	public static final int None = 0x00000;
	/** 
	 16-bit signed value
	*/
	public static final int PT_SHORT = 0x00002;
	/** 
	 32-bit signed value
	*/
	public static final int PT_LONG = 0x00003;
	/** 
	 32-bit floating-point
	*/
	public static final int PT_FLOAT = 0x00004;
	/** 
	 64-bit floating-point
	*/
	public static final int PT_DOUBLE = 0x00005;
	/** 
	 64-bit signed value scaled by 10,000
	*/
	public static final int PT_CURRENCY = 0x00006;
	/** 
	 Reference to floating point value treated by OLE as date
	 expression.
	*/
	public static final int PT_APPTIME = 0x00007;
	/** 
	 Value corresponding to error. Windows error code.
	*/
	public static final int PT_ERROR = 0x0000A;
	/** 
	 Boolean value
	*/
	public static final int PT_BOOLEAN = 0x0000B;
	/** 
	 Object -OLE. Embedded Data
	*/
	public static final int PT_OBJECT = 0x0000D;
	/** 
	 Value is reference to 64-bit signed value
	*/
	public static final int PT_LONGLONG = 0x00014;
	/** 
	 Value reference to null-terminated Unicode string
	*/
	public static final int PT_UNICODE = 0x0001F;
	/** 
	 Value is reference to null-terminated 8-bit (ASCII)
	 character string, used for strings that not contain international
	 characters.
	*/
	public static final int PT_STRING8 = 0x0001E;
	/** 
	 64-bit integer containing the number of 100 nanosecond
	 ticks since 00:00 1 January 1601 - 100-nanosecond intervals
	 since January 1, 1601
	*/
	public static final int PT_SYSTIME = 0x00040;
	/** 
	 Globally unique identifier. A GUID identifies the
	 interface to a documented protocol, an object class or any other
	 entity that we need to identify uniquely.
	*/
	public static final int PT_CLSID = 0x00048;
	/** 
	 Value is a reference to bit array of length
	 dependant on property, counter, or operation.
	*/
	public static final int PT_BINARY = 0x00102;

	/** 
	 Multiple instances of 16-bit signed value.
	*/
	public static final int PT_MV_SHORT = 0x01002;
	/** 
	 Multiple instances of 32-bit signed value.
	*/
	public static final int PT_MV_LONG = 0x01003;
	/** 
	 Multiple instances of 32-bit floating-point .
	*/
	public static final int PT_MV_FLOAT = 0x01004;
	/** 
	 Multiple instances of 64-bit floating-point.
	*/
	public static final int PT_MV_DOUBLE = 0x01005;
	/** 
	 Multiple instances of 64-bit signed value scaled by
	 10,000
	*/
	public static final int PT_MV_CURRENCY = 0x01006;
	/** 
	 Multiple instances of floating point value treated by
	 OLE as date expression.
	*/
	public static final int PT_MV_APPTIME = 0x01007;
	/** 
	 Multiple instances of 64-bit signed value.
	*/
	public static final int PT_MV_LONGLONG = 0x01014;
	/** 
	 Multiple instances of null-terminated Unicode
	 strings.
	*/
	public static final int PT_MV_UNICODE = 0x0101F;
	/** 
	 Multiple instances of null-terminated 8-bit
	 (ASCII) character strings.
	*/
	public static final int PT_MV_STRING8 = 0x0101E;
	/** 
	 Multiple instances of 64-bit integers containing
	 the number of 100 nanosecond ticks since 00:00 1 January 1601
	*/
	public static final int PT_MV_SYSTIME = 0x01040;
	/** 
	 Multiple instances of globally unique
	 identifiers.
	*/
	public static final int PT_MV_CLSID = 0x01048;
	/** 
	 Multiple instances of bit arrays of various lengths
	*/
	public static final int PT_MV_BINARY = 0x01102;
}
