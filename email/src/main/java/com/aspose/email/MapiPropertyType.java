package com.aspose.email;

/**
 * <p>
 * Type of Mapi property.
 * </p>
*/
public final class MapiPropertyType extends com.aspose.email.system.Enum
{
	/**
	 * <p>
	 * No value.
	 * </p>
	*/
	public static final int None = 0;
	/**
	 * <p>
	 * The data contains a 16-bit signed integer.
	 * 
	 * </p>
	*/
	public static final int PT_SHORT = 2;
	/**
	 * <p>
	 * The data contains a 32-bit signed integer.
	 * </p>
	*/
	public static final int PT_LONG = 3;
	/**
	 * <p>
	 * Signed 32-bit value compatible with HRESULT. 
	 *       The differentiation of the ulType field is significant. For example, 
	 *       &lt;0x0000000A, 0x00000000, 0xFFFFFFFF&gt; (PT_LONG) is not equal to 
	 *       &lt;0x0000000A, 0x80000000, 0xFFFFFFFF&gt; (PT_ERROR).
	 * 
	 * </p>
	*/
	public static final int PT_ERROR = 10;
	/**
	 * <p>
	 * Boolean. 
	 * </p>
	*/
	public static final int PT_BOOLEAN = 11;
	/**
	 * <p>
	 * An embedded Mapi object. Mapi objects must be one of the Mapi
	 *       property interface types.
	 * 
	 * </p>
	*/
	public static final int PT_OBJECT = 13;
	/**
	 * <p>
	 * A 64-bit signed integer.
	 * </p>
	*/
	public static final int PT_LONGLONG = 20;
	/**
	 * <p>
	 * The data is a null-terminated 8-bit character string 
	 *       in the client ANSI character code page.
	 * 
	 * </p>
	*/
	public static final int PT_STRING8 = 30;
	/**
	 * <p>
	 * The data is a null-terminated Unicode string.
	 * </p>
	*/
	public static final int PT_UNICODE = 31;
	/**
	 * <p>
	 * A 64-bit integer representing the number of 100-nanosecond 
	 *       intervals since January 1, 1601 in Coordinated Universal Time (UTC).
	 * 
	 * </p>
	*/
	public static final int PT_SYSTIME = 64;
	/**
	 * <p>
	 * The data is a 16-byte globally unique ID or a GUID structure. 
	 * </p>
	*/
	public static final int PT_CLSID = 72;
	/**
	 * <p>
	 * A property restriction. A restriction is a logical test that 
	 *       a message store search applies to each item in a contents table. 
	 *       The message store includes only items satisfying the test in the 
	 *       result set for the search.
	 * 
	 * </p>
	*/
	public static final int PT_SRESTRICTION = 253;
	/**
	 * <p>
	 * An action to be performed on a message.
	 * 
	 * </p>
	*/
	public static final int PT_ACTIONS = 254;
	/**
	 * <p>
	 * The data is binary. The format of the data depends on the interface.
	 * 
	 * </p>
	*/
	public static final int PT_BINARY = 258;
	/**
	 * <p>
	 * A multivalued property description.
	 * </p>
	*/
	public static final int PT_MV_xxx = 4096;
	/**
	 * <p>
	 * Multivalued 8-bit strings. An array of null-terminated 
	 *       8-bit character strings in the client ANSI character 
	 *       code page. 
	 * </p>
	*/
	public static final int PT_MV_STRING8 = PT_STRING8 | PT_MV_xxx;
	/**
	 * <p>
	 * Multivalued Unicode strings. An array of null-terminated Unicode strings. 
	 * </p>
	*/
	public static final int PT_MV_UNICODE = PT_UNICODE | PT_MV_xxx;
	/**
	 * <p>
	 * Multivalued binary.
	 * </p>
	*/
	public static final int PT_MV_BINARY = PT_BINARY | PT_MV_xxx;
	/**
	 * <p>
	 * The data contains an 8-byte, signed, real double value.
	 * </p>
	*/
	public static final int PT_DOUBLE = 5;
	/**
	 * <p>
	 * The data contains a 4-byte, signed, real (float) value.
	 * </p>
	*/
	public static final int PT_FLOAT = 4;
	/**
	 * <p>
	 * Multivalued 32-bit real numbers. Stored as an array 
	 *       of IEEE 4-byte, signed, real (float) values.
	 * 
	 * </p>
	*/
	public static final int PT_MV_FLOAT = PT_FLOAT | PT_MV_xxx;
	/**
	 * <p>
	 * Multivalued floating-point numbers. An array of IEEE 8-byte, signed, real (double) values.
	 * </p>
	*/
	public static final int PT_MV_DOUBLE = PT_DOUBLE | PT_MV_xxx;
	/**
	 * <p>
	 * Multivalued currency. An array of 8-byte values that represent 
	 *       a currency value with four places to the right of the decimal point.
	 * 
	 * </p>
	*/
	public static final int PT_MV_CURRENCY = 4102;
	/**
	 * <p>
	 * Multivalued application times.
	 * 
	 * </p>
	*/
	public static final int PT_MV_APPTIME = 4103;
	/**
	 * <p>
	 * Multivalued 64-bit signed integers. An array 
	 *       of 8-byte, signed integer (PT_I8) values.
	 * 
	 * </p>
	*/
	public static final int PT_MV_LONGLONG = PT_LONGLONG | PT_MV_xxx;
	/**
	 * <p>
	 * Array of GUID structures. An array of 
	 *       structures of 16 bytes, each of which is a 
	 *       globally unique ID.
	 * 
	 * </p>
	*/
	public static final int PT_MV_CLSID = PT_CLSID | PT_MV_xxx;
	/**
	 * <p>
	 * Multivalued 16-bit integers. An array of 2-byte, 
	 *       signed integers.
	 * 
	 * </p>
	*/
	public static final int PT_MV_SHORT = PT_SHORT | PT_MV_xxx;
	/**
	 * <p>
	 * Array of 64-bit integers representing dates. An 
	 *       array of 8-byte integers which represent 
	 *       the number of 100-nanosecond intervals 
	 *       which have passed since January 1, 1601 in 
	 *       Coordinated Universal Time (UTC).
	 * 
	 * </p>
	*/
	public static final int PT_MV_SYSTIME = PT_SYSTIME | PT_MV_xxx;
	/**
	 * <p>
	 * Multivalued Boolean. An array of 2-byte Boolean values.
	 * </p>
	*/
	public static final int PT_MV_BOOLEAN = PT_BOOLEAN | PT_MV_xxx;
	/**
	 * <p>
	 * Server entry identifier. 
	 *       The data is server entry identifier used by the MAPI server to recognize Mapi entries.
	 * 
	 * </p>
	*/
	public static final int PT_SVREID = 251;
	/**
	 * <p>
	 * The data is of indeterminate type.
	 * </p>
	*/
	public static final int PT_UNSPECIFIED = 0;
	/**
	 * <p>
	 * The data is nonexistent or nil.
	 * </p>
	*/
	public static final int PT_NULL = 1;
	/**
	 * <p>
	 * Multivalued 32-bit integers. An array of 4-byte, signed integers.
	 * </p>
	*/
	public static final int PT_MV_LONG = PT_LONG | PT_MV_xxx;
	
	static
	{
		com.aspose.email.system.Enum.<MapiPropertyType, Integer>register(new com.aspose.email.system.Enum.SimpleEnum(MapiPropertyType.class, Integer.class)
		{{
			addConstant(StringDecoder.decodeString(new byte[]{}), MapiPropertyType.None);
			addConstant(StringDecoder.decodeString(new byte[]{}), MapiPropertyType.PT_SHORT);
			addConstant(StringDecoder.decodeString(new byte[]{}), MapiPropertyType.PT_LONG);
			addConstant(StringDecoder.decodeString(new byte[]{}), MapiPropertyType.PT_ERROR);
			addConstant(StringDecoder.decodeString(new byte[]{}), MapiPropertyType.PT_BOOLEAN);
			addConstant(StringDecoder.decodeString(new byte[]{}), MapiPropertyType.PT_OBJECT);
			addConstant(StringDecoder.decodeString(new byte[]{}), MapiPropertyType.PT_LONGLONG);
			addConstant(StringDecoder.decodeString(new byte[]{}), MapiPropertyType.PT_STRING8);
			addConstant(StringDecoder.decodeString(new byte[]{}), MapiPropertyType.PT_UNICODE);
			addConstant(StringDecoder.decodeString(new byte[]{}), MapiPropertyType.PT_SYSTIME);
			addConstant(StringDecoder.decodeString(new byte[]{}), MapiPropertyType.PT_CLSID);
			addConstant(StringDecoder.decodeString(new byte[]{}), MapiPropertyType.PT_SRESTRICTION);
			addConstant(StringDecoder.decodeString(new byte[]{}), MapiPropertyType.PT_ACTIONS);
			addConstant(StringDecoder.decodeString(new byte[]{}), MapiPropertyType.PT_BINARY);
			addConstant(StringDecoder.decodeString(new byte[]{}), MapiPropertyType.PT_MV_xxx);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_MV_STRING8);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_MV_UNICODE);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_MV_BINARY);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_DOUBLE);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_FLOAT);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_MV_FLOAT);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_MV_DOUBLE);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_MV_CURRENCY);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_MV_APPTIME);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_MV_LONGLONG);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_MV_CLSID);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_MV_SHORT);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_MV_SYSTIME);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_MV_BOOLEAN);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_SVREID);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_UNSPECIFIED);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_NULL);
			addConstant(StringDecoder.decodeString(new byte[]{}), PT_MV_LONG);
		}});
	}
	
	private MapiPropertyType()
	{
	}
}
