/*
 * Defines integer property data type codes as constants and registers each one with the Enum
 * helper under a decoded name in the static block. The private constructor keeps the class from
 * being instantiated, so it serves only as a holder of these values.
 */
package com.aspose.email;

public final class PropertyDataType extends com.aspose.email.system.Enum
{
	private PropertyDataType()
	{
	}

	public static final int Unspecified = 0;
	public static final int Null = 1;
	public static final int Integer16 = 2;
	public static final int Integer32 = 3;
	public static final int Floating32 = 4;
	public static final int Floating64 = 5;
	public static final int Currency = 6;
	public static final int FloatingTime = 7;
	public static final int ErrorCode = 10;
	public static final int Boolean = 11;
	public static final int Integer64 = 20;
	/**
	 * Inside this class, a simple name such as String, Boolean or Object used as an expression
	 * qualifier resolves to these int fields, not to the java.lang types. Static calls on those
	 * types here must be fully qualified.
	 */
	public static final int String = 31;
	public static final int String8 = 30;
	public static final int Time = 64;
	public static final int Guid = 72;
	public static final int ServerId = 251;
	public static final int Restriction = 253;
	public static final int RuleAction = 254;
	public static final int Binary = 258;
	/**
	 * Each Multiple constant equals its single-valued counterpart plus 4096, and this holds for
	 * every pair. For example, Integer16 2 gives 4098, String 31 gives 4127 and Binary 258 gives
	 * 4354.
	 */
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

	static
	{
		// Reading the int fields does not run this block, because the compiler inlines
		// compile-time constants. Registration happens only when the class itself is initialized.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PropertyDataType.class, Integer.class)
		{
			{
				// Each long value here repeats an int field above, in declaration order, including
				// 31 before 30 and 13 last. Changing a field means changing its value here too.
				addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 3L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 5L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 6L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 7L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 10L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 11L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 20L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 31L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 30L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 64L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 72L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 251L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 253L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 254L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 258L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4098L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4099L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4100L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4101L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4102L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4103L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4107L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4116L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4127L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4126L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4160L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4168L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4354L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 13L);
			}
		});
	}
}
