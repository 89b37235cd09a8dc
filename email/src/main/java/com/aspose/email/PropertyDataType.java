package com.aspose.email;

/**
 * Data types for MAPI properties.
 */
public final class PropertyDataType extends com.aspose.email.system.Enum
{
	/**
	 * This data type specifies that the data type of the property is not specified.
	 */
	public static final int Unspecified = 0x0000;

	/**
	 * This data type specifies that there is no property value.
	 */
	public static final int Null = 0x0001;

	/**
	 * This data type specifies a signed, 16-bit integer.
	 */
	public static final int Integer16 = 0x0002;

	/**
	 * This data type specifies a signed, 32-bit integer.
	 */
	public static final int Integer32 = 0x0003;

	/**
	 * This data type specifies a 32-bit floating point number.
	 */
	public static final int Floating32 = 0x0004;

	/**
	 * This data type specifies a 64-bit floating point number.
	 */
	public static final int Floating64 = 0x0005;

	/**
	 * This data type specifies a currency value, a 64-bit number that has 4 digits of precision to the right of the decimal point.
	 */
	public static final int Currency = 0x0006;

	/**
	 * This data type specifies a floating-point number that represents a date and time of day.
	 */
	public static final int FloatingTime = 0x0007;

	/**
	 * This data type specifies a 32-bit WinError.h error code that has no associated data.
	 */
	public static final int ErrorCode = 0x000A;

	/**
	 * This data type specifies a Boolean value that is represented as a 2-byte value, with the value 1 being TRUE and 0 being FALSE.
	 */
	public static final int Boolean = 0x000B;

	/**
	 * This data type specifies a 64-bit signed integer.
	 */
	public static final int Integer64 = 0x0014;

	/**
	 * This data type specifies a Unicode null-terminated string.
	 */
	public static final int String = 0x001F;

	/**
	 * This data type specifies a null-terminated, 8-bit MBCS, non-Unicode string.
	 */
	public static final int String8 = 0x001E;

	/**
	 * This data type specifies a 64-bit integer that encodes a date.
	 */
	public static final int Time = 0x0040;

	/**
	 * This data type specifies a 16-byte structure that encodes a GUID. 
	 */
	public static final int Guid = 0x0048;

	/**
	 * This data type specifies a 64-bit value that encodes the unique identifier of a folder.
	 */
	public static final int ServerId = 0x00FB;

	/**
	 * This data type specifies an embedded restriction (search criteria) in the property value.
	 */
	public static final int Restriction = 0x00FD;

	/**
	 * This data type specifies a property value that contains actions for rules. 
	 */
	public static final int RuleAction = 0x00FE;

	/**
	 * This data type specifies that the property value contains binary data.
	 */
	public static final int Binary = 0x0102;

	/**
	 * This data type specifies an array of 16-bit signed integers.
	 */
	public static final int MultipleInteger16 = 0x1002;

	/**
	 * This data type specifies an array of 32-bit signed integers.
	 */
	public static final int MultipleInteger32 = 0x1003;

	/**
	 * This data type specifies an array of 32-bit floating point numbers.
	 */
	public static final int MultipleFloating32 = 0x1004;

	/**
	 * This data type specifies an array of 64-bit floating point numbers.
	 */
	public static final int MultipleFloating64 = 0x1005;

	/**
	 * This data type specifies an array of currency values.
	 */
	public static final int MultipleCurrency = 0x1006;

	/**
	 * This data type specifies an array of floating-point numbers, each of which represents a date and time of day. 
	 */
	public static final int MultipleFloatingTime = 0x1007;

	/**
	 * This data type specifies an array of Boolean values.
	 */
	public static final int MultipleBoolean = 0x100B;

	/**
	 * This data type specifies an array of 64-bit signed integers.
	 */
	public static final int MultipleInteger64 = 0x1014;

	/**
	 * This data type specifies an array of Unicode null-terminated strings. 
	 */
	public static final int MultipleString = 0x101F;

	/**
	 * This data type specifies an array of null-terminated, 8-bit MBCS, non-Unicode strings. 
	 */
	public static final int MultipleString8 = 0x101E;

	/**
	 * This data type specifies an array of 64-bit integers that represent date and time values.
	 */
	public static final int MultipleTime = 0x1040;

	/**
	 * This data type specifies an array of 16-byte structures that encode GUIDs.
	 */
	public static final int MultipleGuid = 0x1048;

	/**
	 * This data type specifies an array of null-terminated, unique binary identifiers.
	 */
	public static final int MultipleBinary = 0x1102;

	public static final int Object = 0x000D;


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PropertyDataType.class, Integer.class)
		{
			{
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 0L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 1L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 2L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 3L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 5L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 6L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 7L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 10L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 11L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 20L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 31L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 30L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 64L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 72L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 251L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 253L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 254L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 258L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4098L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4099L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4100L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4101L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4102L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4103L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4107L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4116L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4127L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4126L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4160L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4168L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4354L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 13L);
			}
		}
	);
	}

	private PropertyDataType()
	{}
}
