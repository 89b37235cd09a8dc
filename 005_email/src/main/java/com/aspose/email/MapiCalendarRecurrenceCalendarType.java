/*
 * Declares integer codes for the calendar type of a recurrence and registers each code with a name
 * in the library's enum registry, so that codes can be turned into names at run time. Callers use
 * the static int fields directly, and the private constructor stops instances from being made
 * outside the class.
 */
package com.aspose.email;

/**
 * 
 <p>Represents the different types of calendars Outlook can use to specify which date in a recurring series to label with a given date number</p> 
 
*/
public final class MapiCalendarRecurrenceCalendarType extends com.aspose.email.system.Enum
{
	public final static int Default = 0x0;
	public final static int CAL_GREGORIAN = 0x1;
	public final static int CAL_GREGORIAN_US = 0x2;
	public final static int CAL_JAPAN = 0x3;
	public final static int CAL_TAIWAN = 0x4;
	public final static int CAL_KOREA = 0x5;
	public final static int CAL_HIJRI = 0x6;
	public final static int CAL_THAI = 0x7;
	public final static int CAL_HEBREW = 0x8;
	public final static int CAL_GREGORIAN_ME_FRENCH = 0x9;
	public final static int CAL_GREGORIAN_ARABIC = 0xa;
	public final static int CAL_GREGORIAN_XLIT_ENGLISH = 0xb;
	public final static int CAL_GREGORIAN_XLIT_FRENCH = 0xc;
	/**
	 * The values skip 0xd here, and 0x15 and 0x16 before CAL_UMALQURA, so the codes are not a
	 * dense range and must not be used as list indexes.
	 */
	public final static int CAL_LUNAR_JAPANESE = 0xe;
	public final static int CAL_CHINESE_LUNAR = 0xf;
	public final static int CAL_SAKA = 0x10;
	public final static int CAL_LUNAR_ETO_CHN = 0x11;
	public final static int CAL_LUNAR_ETO_KOR = 0x12;
	public final static int CAL_LUNAR_ROKUYOU = 0x13;
	public final static int CAL_LUNAR_KOREAN = 0x14;

	public final static int CAL_UMALQURA = 0x17;

	private MapiCalendarRecurrenceCalendarType()
	{
	}

	/**
	 * Runs once when the class is initialized. Reading one of the fields above does not trigger
	 * it, since compile-time int constants are inlined where they are used.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceCalendarType.class, Integer.class)
			{
				{
					// The values are repeated as literals in field order rather than read from the
					// fields, so any change to a field must be made here as well.
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x0);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x1);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x2);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x3);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x4);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x5);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x6);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x7);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x8);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x9);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0xa);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0xb);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0xc);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0xe);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0xf);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x10);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x11);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x12);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x13);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x14);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x17);
				}
			});
	}
};
