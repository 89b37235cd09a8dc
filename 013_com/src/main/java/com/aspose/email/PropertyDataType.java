package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Defines data type of items.
*/
public final class PropertyDataType extends Enum
{
	/** 
	 Specifies that the data type is not specified.
	*/
	public static final int Unspecified = 0;
	/** 
	 Specifies that the type for data type is null.
	*/
	public static final int Null = 1;
	/** 
	 Specifies that the type for the data type is a 16-bit signed integer.
	*/
	public static final int Integer16 = 2;
	/** 
	 Specifies that the type for the data type is a 32-bit signed integer.
	*/
	public static final int Integer32 = 3;
	/** 
	 Specifies that the type for the data type is a 4-byte single-precision floating-point number.
	*/
	public static final int Floating32 = 4;
	/** 
	 Specifies that the type for the data type is a 8-byte double-precision floating-point number.
	*/
	public static final int Floating64 = 5;
	/** 
	 Specifies that the type for the data type is a currency value.
	*/
	public static final int Currency = 6;
	/** 
	 Specifies that the type for the data type is a DateTime value.
	*/
	public static final int FloatingTime = 7;
	/** 
	 Specifies that the type for the data type is an error code.
	*/
	public static final int ErrorCode = 10;
	/** 
	 Specifies that the type for the data type is Boolean.
	*/
	public static final int Boolean = 11;
	/** 
	 Specifies that the type for the data type is a 8-byte signed Int64.
	*/
	public static final int Integer64 = 20;
	/** 
	 Specifies that the type for the data type is a Unicode string.
	*/
	public static final int String = 31;
	/** 
	 Specifies that the type for the data type is a string produced using a multibyte character set (MBCS) encoding.
	*/
	public static final int String8 = 30;
	/** 
	 Specifies that the type for the data type is a DateTime value.
	*/
	public static final int Time = 64;
	/** 
	 Specifies that the type for the data type is GUID.
	*/
	public static final int Guid = 72;
	/** 
	 Server ID.
	*/
	public static final int ServerId = 251;
	/** 
	 Restriction.
	*/
	public static final int Restriction = 253;
	/** 
	 Rule action.
	*/
	public static final int RuleAction = 254;
	/** 
	 Data type is an array of bytes.
	*/
	public static final int Binary = 258;
	/** 
	 Specifies that the type for the data type is a multi-value Integer16.
	*/
	public static final int MultipleInteger16 = 4098;
	/** 
	 Specifies that the type for the data type is a multi-value Integer32.
	*/
	public static final int MultipleInteger32 = 4099;
	/** 
	 Specifies that the type for the data type is a multi-value Floating32.
	*/
	public static final int MultipleFloating32 = 4100;
	/** 
	 Specifies that the type for the data type is a multi-value Floating64.
	*/
	public static final int MultipleFloating64 = 4101;
	/** 
	 Specifies that the type for the data type is a multi-value Currency.
	*/
	public static final int MultipleCurrency = 4102;
	/** 
	 Specifies that the type for the data type is a multi-value FloatingTime.
	*/
	public static final int MultipleFloatingTime = 4103;
	/** 
	 Specifies that the type for the data type is a multi-value Boolean.
	*/
	public static final int MultipleBoolean = 4107;
	/** 
	 Specifies that the type for the data type is a multi-value Integer64.
	*/
	public static final int MultipleInteger64 = 4116;
	/** 
	 Specifies that the type for the data type is a multi-value String.
	*/
	public static final int MultipleString = 4127;
	/** 
	 Specifies that the type for the data type is a multi-value String8.
	*/
	public static final int MultipleString8 = 4126;
	/** 
	 Specifies that the type for the data type is a multi-value Time.
	*/
	public static final int MultipleTime = 4160;
	/** 
	 Specifies that the type for the data type is a multi-value Guid.
	*/
	public static final int MultipleGuid = 4168;
	/** 
	 Specifies that the type for the data type is a multi-value byte array.
	*/
	public static final int MultipleBinary = 4354;
	/** 
	 Specifies that type for the data type is an object.
	*/
	public static final int Object = 13;
	
	static
	{
		Enum.register(new SimpleEnum(PropertyDataType.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 10L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 11L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 20L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 31L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 30L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 64L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 72L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 251L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 253L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 254L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 258L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4098L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4099L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4100L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4101L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4102L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4103L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4107L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4116L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4127L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4126L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4160L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4168L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4354L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 13L);
		}});
	}
	
	private PropertyDataType() { }
}
