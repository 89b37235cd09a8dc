/*
 * Lists the calendar-type codes a recurrence pattern can carry as plain int constants. A static
 * block registers every name and value with the library's Enum registry as a simple, non-flag
 * enum. The class is never instantiated, and callers use the constants directly as ints.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Used to represent either current recurrence calendar type or default value.
 */
public final class MapiCalendarRecurrenceCalendarType {
	/**
	 * Default value.
	 * 
	 */
	public static final int Default = 0;
	/**
	 * CAL_GREGORIAN
	 * 
	 */
	public static final int CAL_GREGORIAN = 1;
	/**
	 * CAL_GREGORIAN_US
	 * 
	 */
	public static final int CAL_GREGORIAN_US = 2;
	/**
	 * CAL_JAPAN
	 * 
	 */
	public static final int CAL_JAPAN = 3;
	/**
	 * CAL_TAIWAN
	 * 
	 */
	public static final int CAL_TAIWAN = 4;
	/**
	 * CAL_KOREA
	 * 
	 */
	public static final int CAL_KOREA = 5;
	/**
	 * CAL_HIJRI
	 * 
	 */
	public static final int CAL_HIJRI = 6;
	/**
	 * CAL_THAI
	 * 
	 */
	public static final int CAL_THAI = 7;
	/**
	 * CAL_HEBREW
	 * 
	 */
	public static final int CAL_HEBREW = 8;
	/**
	 * CAL_GREGORIAN_ME_FRENCH
	 * 
	 */
	public static final int CAL_GREGORIAN_ME_FRENCH = 9;
	/**
	 * CAL_GREGORIAN_ARABIC
	 * 
	 */
	public static final int CAL_GREGORIAN_ARABIC = 10;
	/**
	 * CAL_GREGORIAN_XLIT_ENGLISH
	 * 
	 */
	public static final int CAL_GREGORIAN_XLIT_ENGLISH = 11;
	/**
	 * CAL_GREGORIAN_XLIT_FRENCH
	 * 
	 */
	public static final int CAL_GREGORIAN_XLIT_FRENCH = 12;
	/**
	 * CAL_LUNAR_JAPANESE
	 * 
	 */
	public static final int CAL_LUNAR_JAPANESE = 14;
	/**
	 * CAL_CHINESE_LUNAR
	 * 
	 */
	public static final int CAL_CHINESE_LUNAR = 15;
	/**
	 * CAL_SAKA
	 * 
	 */
	public static final int CAL_SAKA = 16;
	/**
	 * CAL_LUNAR_ETO_CHN
	 * 
	 */
	public static final int CAL_LUNAR_ETO_CHN = 17;
	/**
	 * CAL_LUNAR_ETO_KOR
	 * 
	 */
	public static final int CAL_LUNAR_ETO_KOR = 18;
	/**
	 * CAL_LUNAR_ROKUYOU
	 * 
	 */
	public static final int CAL_LUNAR_ROKUYOU = 19;
	/**
	 * CAL_LUNAR_KOREAN
	 * 
	 */
	public static final int CAL_LUNAR_KOREAN = 20;
	/**
	 * CAL_UMALQURA
	 * 
	 */
	public static final int CAL_UMALQURA = 23;

	/**
	 * Private constructor: the type only holds constants and is not meant to be created.
	 */
	private MapiCalendarRecurrenceCalendarType() {

	}

	static {
		// Runs once, when the class is initialized, and registers the type as a simple enum rather
		// than a flagged one, so a value is one choice and not a combination of bits. Each name
		// string here must match its field name, and each long value must match that field's
		// value, because the registry learns them only from these calls.
		Enum.register(new Enum.SimpleEnum(MapiCalendarRecurrenceCalendarType.class, Integer.class) {
			{
				addConstant("Default", (long) 0);
				addConstant("CAL_GREGORIAN", (long) 1);
				addConstant("CAL_GREGORIAN_US", (long) 2);
				addConstant("CAL_JAPAN", (long) 3);
				addConstant("CAL_TAIWAN", (long) 4);
				addConstant("CAL_KOREA", (long) 5);
				addConstant("CAL_HIJRI", (long) 6);
				addConstant("CAL_THAI", (long) 7);
				addConstant("CAL_HEBREW", (long) 8);
				addConstant("CAL_GREGORIAN_ME_FRENCH", (long) 9);
				addConstant("CAL_GREGORIAN_ARABIC", (long) 10);
				addConstant("CAL_GREGORIAN_XLIT_ENGLISH", (long) 11);
				addConstant("CAL_GREGORIAN_XLIT_FRENCH", (long) 12);
				// The codes are not contiguous: 13 is skipped here, and 21 and 22 are skipped
				// before CAL_UMALQURA. No code may be derived from its position in this list.
				addConstant("CAL_LUNAR_JAPANESE", (long) 14);
				addConstant("CAL_CHINESE_LUNAR", (long) 15);
				addConstant("CAL_SAKA", (long) 16);
				addConstant("CAL_LUNAR_ETO_CHN", (long) 17);
				addConstant("CAL_LUNAR_ETO_KOR", (long) 18);
				addConstant("CAL_LUNAR_ROKUYOU", (long) 19);
				addConstant("CAL_LUNAR_KOREAN", (long) 20);
				addConstant("CAL_UMALQURA", (long) 23);
			}
		});
	}
}
