/*
 * Defines the MAPI property value type codes as int constants and registers them with the Enum
 * registry, the same scheme the task enums use for Enum.isDefined checks. A type code sits in the
 * low 16 bits of a property tag and is the type argument of calls like setPropertyByTag, where
 * MapiTaskUsers passes 3 for the ownership value and 258 for the delegation blob.
 */
package com.aspose.email;

public final class MapiType extends com.aspose.email.system.Enum
{
	public static final int None = 0;// 0x0000
	public static final int PT_SHORT = 2;// 0x0002
	public static final int PT_LONG = 3;// 0x0003
	public static final int PT_FLOAT = 4;// 0x0004
	public static final int PT_DOUBLE = 5;// 0x0005
	public static final int PT_CURRENCY = 6;// 0x0006
	public static final int PT_APPTIME = 7;// 0x0007
	public static final int PT_ERROR = 10;// 0x000a (SCODE)
	public static final int PT_BOOLEAN = 11;// 0x000b
	public static final int PT_OBJECT = 13;// 0x000d (IUnknown or subclass)
	public static final int PT_LONGLONG = 20;// 0x0014
	/**
	 * PT_STRING8 and PT_UNICODE differ by exactly one, which MapiTaskUsers relies on: adding
	 * stringType (1 when isStoreUnicodeOk) to tag 203292702 (0x0C1E001E) gives 0x0C1E001F,
	 * switching the sender address type from an 8-bit string to a Unicode one.
	 */
	public static final int PT_UNICODE = 31;// 0x001f (string)
	public static final int PT_STRING8 = 30;// 0x001e (string)
	public static final int PT_SYSTIME = 64;// 0x0040
	public static final int PT_CLSID = 72;// 0x0048 (GUID)
	public static final int PT_BINARY = 258;// 0x0102
	/**
	 * Each multi-valued code is its single-valued code with the 0x1000 bit set, e.g. PT_MV_SHORT
	 * 4098 = 0x1000 | 2 and PT_MV_BINARY 4354 = 0x1000 | 258.
	 */
	public static final int PT_MV_SHORT = 4098;// 0x1002
	public static final int PT_MV_LONG = 4099;// 0x1003
	public static final int PT_MV_FLOAT = 4100;// 0x1004
	public static final int PT_MV_DOUBLE = 4101;// 0x1005
	public static final int PT_MV_CURRENCY = 4102;// 0x1006
	public static final int PT_MV_APPTIME = 4103;// 0x1007
	public static final int PT_MV_LONGLONG = 4116;// 0x1014
	public static final int PT_MV_UNICODE = 4127;// 0x101f
	public static final int PT_MV_STRING8 = 4126;// 0x101e
	public static final int PT_MV_SYSTIME = 4160;// 0x1040
	public static final int PT_MV_CLSID = 4168;// 0x1048
	public static final int PT_MV_BINARY = 4354;// 0x1102

	static 
	{
		// Each of the 28 constants above has exactly one matching addConstant here, in the same
		// order, with its value widened to long.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiType.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[] {}), 0L);
			addConstant(StringDecoder.decode(new byte[] {}), 2L);
			addConstant(StringDecoder.decode(new byte[] {}), 3L);
			addConstant(StringDecoder.decode(new byte[] {}), 4L);
			addConstant(StringDecoder.decode(new byte[] {}), 5L);
			addConstant(StringDecoder.decode(new byte[] {}), 6L);
			addConstant(StringDecoder.decode(new byte[] {}), 7L);
			addConstant(StringDecoder.decode(new byte[] {}), 10L);
			addConstant(StringDecoder.decode(new byte[] {}), 11L);
			addConstant(StringDecoder.decode(new byte[] {}), 13L);
			addConstant(StringDecoder.decode(new byte[] {}), 20L);
			addConstant(StringDecoder.decode(new byte[] {}), 31L);
			addConstant(StringDecoder.decode(new byte[] {}), 30L);
			addConstant(StringDecoder.decode(new byte[] {}), 64L);
			addConstant(StringDecoder.decode(new byte[] {}), 72L);
			addConstant(StringDecoder.decode(new byte[] {}), 258L);
			addConstant(StringDecoder.decode(new byte[] {}), 4098L);
			addConstant(StringDecoder.decode(new byte[] {}), 4099L);
			addConstant(StringDecoder.decode(new byte[] {}), 4100L);
			addConstant(StringDecoder.decode(new byte[] {}), 4101L);
			addConstant(StringDecoder.decode(new byte[] {}), 4102L);
			addConstant(StringDecoder.decode(new byte[] {}), 4103L);
			addConstant(StringDecoder.decode(new byte[] {}), 4116L);
			addConstant(StringDecoder.decode(new byte[] {}), 4127L);
			addConstant(StringDecoder.decode(new byte[] {}), 4126L);
			addConstant(StringDecoder.decode(new byte[] {}), 4160L);
			addConstant(StringDecoder.decode(new byte[] {}), 4168L);
			addConstant(StringDecoder.decode(new byte[] {}), 4354L);
		}});

	}
}
