package com.aspose.email;

/**
*
* Indicates the data type associated with a custom property.
*/
public final class PropertyDataType extends com.aspose.email.system.Enum
{	
	/**
	 * Specifies the type is not defined.
	*/
	public static final int Unspecified = 0;

	/**
	 * Specifies the type is null.
	*/
	public static final int Null = 1;

	/**
	 * Specifies a 16-bit integer.
	*/
	public static final int Integer16 = 2;

	/**
	 * Specifies a 32-bit integer.
	*/
	public static final int Integer32 = 3;

	/**
	 * Specifies a 32-bit floating point value.
	*/
	public static final int Floating32 = 4;

	/**
	 * Specifies a 64-bit floating point  value.
	*/
	public static final int Floating64 = 5;

	/**
	 * Specifies a currency.
	*/
	public static final int Currency = 6;

	/**
	 * Specifies a Time type.
	*/
	public static final int FloatingTime = 7;

	/**
	 * Specifies an error code.
	*/
	public static final int ErrorCode = 10;

	/**
	 * Specifies a boolean value.
	*/
	public static final int Boolean = 11;

	/**
	 * Specifies a 64-bit integral value.
	*/
	public static final int Integer64 = 20;

	/**
	 * Specifies a value is a UNICODE string.
	*/
	public static final int String = 31;

	/**
	 * Specifies a value is an 8-bit string.
	*/
	public static final int String8 = 30;

	/**
	 * Specifies the type is a timestamp.
	*/
	public static final int Time = 64;

	/**
	 * Specifies the type is a GUID.
	*/
	public static final int Guid = 72;

	/**
	 * Specifies the type is a server id.
	*/
	public static final int ServerId = 251;

	/**
	 * Specifies the type is a restriction.
	*/
	public static final int Restriction = 253;

	/**
	 * Specifies the type is a rule action.
	*/
	public static final int RuleAction = 254;

	/**
	 * Specifies the type is a binary object/array.
	*/
	public static final int Binary = 258;

	public static final int MultipleInteger16 = 4098;

	public static final int MultipleInteger32 = 4099;

	public static final int MultipleFloating32 = 4100;

	public static final int MultipleFloating64 = 4101;

	public static final int MultipleCurrency = 4102;

	public static final int MultipleFloatingTime = 4103;

	public static final int MultipleBoolean = 4107;

	public static final int MultipleInteger64 = 4116;

	public static final int MultipleString = 4127;

	public static final int MultipleString8 = 4126;

	public static final int MultipleTime = 4160;

	public static final int MultipleGuid = 4168;

	public static final int MultipleBinary = 4354;

	public static final int Object = 13;


	/** 
	 Not instantiable
	*/
	private PropertyDataType() { }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PropertyDataType.class, Integer.class) {{            addConstant(StringDecoder.decode(new byte[] {

                }), 0);addConstant(StringDecoder.decode(new byte[] {

                }), 1);addConstant(StringDecoder.decode(new byte[] {

                }), 2);addConstant(StringDecoder.decode(new byte[] {

                }), 3);addConstant(StringDecoder.decode(new byte[] {

                }), 4);addConstant(StringDecoder.decode(new byte[] {

                }), 5);addConstant(StringDecoder.decode(new byte[] {

                }), 6);addConstant(StringDecoder.decode(new byte[] {

                }), 7);addConstant(StringDecoder.decode(new byte[] {

                }), 10);addConstant(StringDecoder.decode(new byte[] {

                }), 11);addConstant(StringDecoder.decode(new byte[] {

                }), 20);addConstant(StringDecoder.decode(new byte[] {

                }), 31);addConstant(StringDecoder.decode(new byte[] {

                }), 30);addConstant(StringDecoder.decode(new byte[] {

                }), 64);addConstant(StringDecoder.decode(new byte[] {

                }), 72);addConstant(StringDecoder.decode(new byte[] {

                }), 251);addConstant(StringDecoder.decode(new byte[] {

                }), 253);addConstant(StringDecoder.decode(new byte[] {

                }), 254);addConstant(StringDecoder.decode(new byte[] {

                }), 258);addConstant(StringDecoder.decode(new byte[] {

                }), 4098);addConstant(StringDecoder.decode(new byte[] {

                }), 4099);addConstant(StringDecoder.decode(new byte[] {

                }), 4100);addConstant(StringDecoder.decode(new byte[] {

                }), 4101);addConstant(StringDecoder.decode(new byte[] {

                }), 4102);addConstant(StringDecoder.decode(new byte[] {

                }), 4103);addConstant(StringDecoder.decode(new byte[] {

                }), 4107);addConstant(StringDecoder.decode(new byte[] {

                }), 4116);addConstant(StringDecoder.decode(new byte[] {

                }), 4127);addConstant(StringDecoder.decode(new byte[] {

                }), 4126);addConstant(StringDecoder.decode(new byte[] {

                }), 4160);addConstant(StringDecoder.decode(new byte[] {

                }), 4168);addConstant(StringDecoder.decode(new byte[] {

                }), 4354);addConstant(StringDecoder.decode(new byte[] {

                }), 13);
            }});
    }


}
