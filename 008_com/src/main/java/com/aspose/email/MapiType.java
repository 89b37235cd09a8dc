/*
 * Defines the MAPI property type codes as int constants and, when the class is first loaded,
 * registers each code with a name in the shared Enum registry, so a raw int can be matched against
 * this type like an enum value.
 */
package com.aspose.email;

/** 
 Specifies the type.
*/
public final class MapiType extends com.aspose.email.system.Enum
{
	/** 
	 No type
	*/
	public static final int None = 0;
	/** 
	 PT_SHORT type.
	*/
	public static final int PT_SHORT = 2;
	/** 
	 PT_LONG type
	*/
	public static final int PT_LONG = 3;
	/** 
	 PT_FLOAT type
	*/
	public static final int PT_FLOAT = 4;
	/** 
	 PT_DOUBLE type
	*/
	public static final int PT_DOUBLE = 5;
	/** 
	 PT_CURRENCY type
	*/
	public static final int PT_CURRENCY = 6;
	/** 
	 PT_APPTIME type
	*/
	public static final int PT_APPTIME = 7;
	/** 
	 PT_ERROR type
	*/
	public static final int PT_ERROR = 10;
	/** 
	 PT_BOOLEAN type
	*/
	public static final int PT_BOOLEAN = 11;
	/** 
	 PT_OBJECT type
	*/
	public static final int PT_OBJECT = 13;
	/** 
	 PT_LONGLONG type
	*/
	public static final int PT_LONGLONG = 20;
	/** 
	 PT_UNICODE type
	*/
	public static final int PT_UNICODE = 31;
	/** 
	 PT_STRING8 type
	*/
	public static final int PT_STRING8 = 30;
	/** 
	 PT_SYSTIME type
	*/
	public static final int PT_SYSTIME = 64;
	/** 
	 PT_CLSID type
	*/
	public static final int PT_CLSID = 72;
	/** 
	 PT_BINARY type
	*/
	public static final int PT_BINARY = 258;
	/** 
	 PT_MV_SHORT type
	*/
	public static final int PT_MV_SHORT = 4098;
	/** 
	 PT_MV_LONG type
	*/
	public static final int PT_MV_LONG = 4099;
	/** 
	 PT_MV_FLOAT type
	*/
	public static final int PT_MV_FLOAT = 4100;
	/** 
	 PT_MV_DOUBLE type
	*/
	public static final int PT_MV_DOUBLE = 4101;
	/** 
	 PT_MV_CURRENCY type
	*/
	public static final int PT_MV_CURRENCY = 4102;
	/** 
	 PT_MV_APPTIME type
	*/
	public static final int PT_MV_APPTIME = 4103;
	/** 
	 PT_MV_LONGLONG type
	*/
	public static final int PT_MV_LONGLONG = 4116;
	/** 
	 PT_MV_UNICODE type
	*/
	public static final int PT_MV_UNICODE = 4127;
	/** 
	 PT_MV_STRING8 type
	*/
	public static final int PT_MV_STRING8 = 4126;
	/** 
	 PT_MV_SYSTIME type
	*/
	public static final int PT_MV_SYSTIME = 4160;
	/** 
	 PT_MV_CLSID type
	*/
	public static final int PT_MV_CLSID = 4168;
	/** 
	 PT_MV_BINARY type
	*/
	public static final int PT_MV_BINARY = 4354;

	/**
	 * Runs once, when the class is initialized, so the registry knows every code before any lookup
	 * against MapiType can happen.
	 */
	static
	{
		// The anonymous SimpleEnum subclass fills itself in its own instance initializer;
		// Integer.class records that the constants are ints, although addConstant takes each value
		// as a long.
		com.aspose.email.system.Enum.register(new SimpleEnum(MapiType.class, Integer.class)
		{
			{
				// The values follow the order of the field declarations above, including 31 before
				// 30, so a code added or changed in a field must also be added or changed here or
				// the registry will not know it.
				addConstant(zbfb.a(new byte[]{}), 0L);
				addConstant(zbfb.a(new byte[]{}), 2L);
				addConstant(zbfb.a(new byte[]{}), 3L);
				addConstant(zbfb.a(new byte[]{}), 4L);
				addConstant(zbfb.a(new byte[]{}), 5L);
				addConstant(zbfb.a(new byte[]{}), 6L);
				addConstant(zbfb.a(new byte[]{}), 7L);
				addConstant(zbfb.a(new byte[]{}), 10L);
				addConstant(zbfb.a(new byte[]{}), 11L);
				addConstant(zbfb.a(new byte[]{}), 13L);
				addConstant(zbfb.a(new byte[]{}), 20L);
				addConstant(zbfb.a(new byte[]{}), 31L);
				addConstant(zbfb.a(new byte[]{}), 30L);
				addConstant(zbfb.a(new byte[]{}), 64L);
				addConstant(zbfb.a(new byte[]{}), 72L);
				addConstant(zbfb.a(new byte[]{}), 258L);
				// Each multi-valued code is its single-valued code plus 4096 (0x1000): for
				// example, 4098 = 2 + 4096 for PT_MV_SHORT, and 4354 = 258 + 4096 for
				// PT_MV_BINARY.
				addConstant(zbfb.a(new byte[]{}), 4098L);
				addConstant(zbfb.a(new byte[]{}), 4099L);
				addConstant(zbfb.a(new byte[]{}), 4100L);
				addConstant(zbfb.a(new byte[]{}), 4101L);
				addConstant(zbfb.a(new byte[]{}), 4102L);
				addConstant(zbfb.a(new byte[]{}), 4103L);
				addConstant(zbfb.a(new byte[]{}), 4116L);
				addConstant(zbfb.a(new byte[]{}), 4127L);
				addConstant(zbfb.a(new byte[]{}), 4126L);
				addConstant(zbfb.a(new byte[]{}), 4160L);
				addConstant(zbfb.a(new byte[]{}), 4168L);
				addConstant(zbfb.a(new byte[]{}), 4354L);
			}
		});
	}
}
