package com.aspose.email;

/** 
 Specifies the calendar type to use for recurrences.
 
*/
public final class MapiCalendarRecurrenceCalendarType extends com.aspose.email.system.Enum
{
	/** 
	 Use the default calendar type.
	 
	*/
	public static final int Default = 0;
	/** 
	 Use the Gregorian calendar.
	 
	*/
	public static final int CAL_GREGORIAN = 1;
	/** 
	 Use the Gregorian calendar. This is the localized version of the United States.
	 
	*/
	public static final int CAL_GREGORIAN_US = 2;
	/** 
	 Use the Japanese calendar.
	 
	*/
	public static final int CAL_JAPAN = 3;
	/** 
	 Use the Taiwanese calendar.
	 
	*/
	public static final int CAL_TAIWAN = 4;
	/** 
	 Use the Korean calendar.
	 
	*/
	public static final int CAL_KOREA = 5;
	/** 
	 Use the Hijri (Arabic Lunar) calendar. This is the localized version of Saudi Arabia.
	 
	*/
	public static final int CAL_HIJRI = 6;
	/** 
	 Use the Thai calendar.
	 
	*/
	public static final int CAL_THAI = 7;
	/** 
	 Use the Hebrew (Lunar) calendar.
	 
	*/
	public static final int CAL_HEBREW = 8;
	/** 
	 Use the Gregorian Middle East French calendar.
	 
	*/
	public static final int CAL_GREGORIAN_ME_FRENCH = 9;
	/** 
	 Use the Gregorian Arabic calendar.
	 
	*/
	public static final int CAL_GREGORIAN_ARABIC = 10;
	/** 
	 Use the Gregorian transliterated English calendar.
	 
	*/
	public static final int CAL_GREGORIAN_XLIT_ENGLISH = 11;
	/** 
	 Use the Gregorian transliterated French calendar.
	 
	*/
	public static final int CAL_GREGORIAN_XLIT_FRENCH = 12;
	/** 
	 Use the Japanese lunar calendar.
	 
	*/
	public static final int CAL_LUNAR_JAPANESE = 14;
	/** 
	 Use the Chinese lunar calendar.
	 
	*/
	public static final int CAL_CHINESE_LUNAR = 15;
	/** 
	 Use the Saka calendar.
	 
	*/
	public static final int CAL_SAKA = 16;
	/** 
	 Use the Chinese ETO (lunar) calendar.
	 
	*/
	public static final int CAL_LUNAR_ETO_CHN = 17;
	/** 
	 Use the Korean ETO (lunar) calendar.
	 
	*/
	public static final int CAL_LUNAR_ETO_KOR = 18;
	/** 
	 Use the Rokuyou lunar calendar.
	 
	*/
	public static final int CAL_LUNAR_ROKUYOU = 19;
	/** 
	 Use the Korean lunar calendar.
	 
	*/
	public static final int CAL_LUNAR_KOREAN = 20;
	/** 
	 Use the Umm al-Qura calendar.
	 
	*/
	public static final int CAL_UMALQURA = 23;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceCalendarType.class, Integer.class)
		{
			{
						addConstant(StringDecoder.decode(new byte[]{}), 0L);
						addConstant(StringDecoder.decode(new byte[]{}), 1L);
						addConstant(StringDecoder.decode(new byte[]{}), 2L);
						addConstant(StringDecoder.decode(new byte[]{}), 3L);
						addConstant(StringDecoder.decode(new byte[]{}), 4L);
						addConstant(StringDecoder.decode(new byte[]{}), 5L);
						addConstant(StringDecoder.decode(new byte[]{}), 6L);
						addConstant(StringDecoder.decode(new byte[]{}), 7L);
						addConstant(StringDecoder.decode(new byte[]{}), 8L);
						addConstant(StringDecoder.decode(new byte[]{}), 9L);
						addConstant(StringDecoder.decode(new byte[]{}), 10L);
						addConstant(StringDecoder.decode(new byte[]{}), 11L);
						addConstant(StringDecoder.decode(new byte[]{}), 12L);
						addConstant(StringDecoder.decode(new byte[]{}), 14L);
						addConstant(StringDecoder.decode(new byte[]{}), 15L);
						addConstant(StringDecoder.decode(new byte[]{}), 16L);
						addConstant(StringDecoder.decode(new byte[]{}), 17L);
						addConstant(StringDecoder.decode(new byte[]{}), 18L);
						addConstant(StringDecoder.decode(new byte[]{}), 19L);
						addConstant(StringDecoder.decode(new byte[]{}), 20L);
						addConstant(StringDecoder.decode(new byte[]{}), 23L);
			}
		});
	}

	private MapiCalendarRecurrenceCalendarType()
	{
	}
}
