/*
 * Lists integer codes for the data types a property value can have, with a name registered for
 * each through the Enum registry. Single-value codes sit in the low range. Each multi-valued code
 * is its single-value code with 0x1000 added. Constants are registered in declaration order, not
 * numeric order.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class PropertyDataType extends Enum
{
	/**
	 * Zero is a real registered code here, not an absent value.
	 */
	public static final int Unspecified = 0x0000;
	public static final int Null = 0x0001;
	public static final int Integer16 = 0x0002;
	public static final int Integer32 = 0x0003;
	public static final int Floating32 = 0x0004;
	public static final int Floating64 = 0x0005;
	public static final int Currency = 0x0006;
	public static final int FloatingTime = 0x0007;
	/**
	 * The codes skip 0x0008 and 0x0009, so a lookup of those values finds no registered constant.
	 */
	public static final int ErrorCode = 0x000a;
	public static final int Boolean = 0x000b;
	public static final int Integer64 = 0x0014;
	/**
	 * String (0x001f) and String8 (0x001e) are separate codes, and String is declared before
	 * String8 even though its value is higher.
	 */
	public static final int String = 0x001f;
	public static final int String8 = 0x001e;
	public static final int Time = 0x0040;
	public static final int Guid = 0x0048;
	public static final int ServerId = 0x00fb;
	public static final int Restriction = 0x00fd;
	public static final int RuleAction = 0x00fe;
	public static final int Binary = 0x0102;
	/**
	 * Each multi-valued code is its single-value code with 0x1000 set. Integer16 0x0002 becomes
	 * 0x1002, Binary 0x0102 becomes 0x1102, and String 0x001f becomes 0x101f. There is no
	 * multi-valued form of Null, ErrorCode, ServerId, Restriction, RuleAction or Object.
	 */
	public static final int MultipleInteger16 = 0x1002;
	public static final int MultipleInteger32 = 0x1003;
	public static final int MultipleFloating32 = 0x1004;
	public static final int MultipleFloating64 = 0x1005;
	public static final int MultipleCurrency = 0x1006;
	public static final int MultipleFloatingTime = 0x1007;
	public static final int MultipleBoolean = 0x100b;
	public static final int MultipleInteger64 = 0x1014;
	public static final int MultipleString = 0x101f;
	public static final int MultipleString8 = 0x101e;
	public static final int MultipleTime = 0x1040;
	public static final int MultipleGuid = 0x1048;
	public static final int MultipleBinary = 0x1102;
	/**
	 * Declared last, yet its value 0x000d falls between Boolean 0x000b and Integer64 0x0014.
	 */
	public static final int Object = 0x000d;

	static {
            // The codes overlap bitwise (Integer32 0x0003 = Null 0x0001 | Integer16 0x0002), so
            // they are registered with SimpleEnum rather than the FlaggedEnum that Pop3ListFields
            // uses for its bits.
            Enum.register(new SimpleEnum(PropertyDataType.class, Integer.class) {
                {
                    // Each constant gets a decoded name. A new code added to the fields must also
                    // be added here to be registered.
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), Unspecified);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), Null);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), Integer16);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), Integer32);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), Floating32);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), Floating64);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), Currency);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), FloatingTime);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), ErrorCode);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), Boolean);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), Integer64);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), String);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), String8);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), Time);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), Guid);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), ServerId);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), Restriction);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), RuleAction);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), Binary);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), MultipleInteger16);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), MultipleInteger32);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), MultipleFloating32);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), MultipleFloating64);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), MultipleCurrency);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), MultipleFloatingTime);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), MultipleBoolean);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), MultipleInteger64);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), MultipleString);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), MultipleString8);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), MultipleTime);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), MultipleGuid);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), MultipleBinary);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), Object);
                }
            });
    }

	/**
	 * Private, so the class only serves as a holder for the constants.
	 */
	private PropertyDataType()
	{
	}
}
