package com.aspose.email;

/** 
 Optional. An integer value, if present, meaning the calendar type used by the sender to indicate this recurring message.
*/
public final class MapiCalendarRecurrenceCalendarType
{
	/** 
	 Default calendar type.
	*/
	public static final int Default = 0;
	 
	/** 
	 Indicates the Gregorian (localized) calendar.
	*/
	public static final int CAL_GREGORIAN = 1;
	 
	/** 
	 Indicates the Gregorian (U.S.) calendar.
	*/
	public static final int CAL_GREGORIAN_US = 2;
	 
	/** 
	 Indicates the Japanese - Emperor Era calendar.
	*/
	public static final int CAL_JAPAN = 3;
	 
	/** 
	 Indicates the Republic of China calendar.
	*/
	public static final int CAL_TAIWAN = 4;
	 
	/** 
	 Indicates the Korean Tangun era calendar.
	*/
	public static final int CAL_KOREA = 5;
	 
	/** 
	 Indicates the Hijri (Arabic Lunar) calendar.
	*/
	public static final int CAL_HIJRI = 6;
	 
	/** 
	 Indicates the Thai calendar.
	*/
	public static final int CAL_THAI = 7;
	 
	/** 
	 Indicates the Hebrew Lunar calendar.
	*/
	public static final int CAL_HEBREW = 8;
	 
	/** 
	 Indicates the Gregorian Middle East French calendar.
	*/
	public static final int CAL_GREGORIAN_ME_FRENCH = 9;
	 
	/** 
	 Indicates the Gregorian Arabic calendar.
	*/
	public static final int CAL_GREGORIAN_ARABIC = 10;
	 
	/** 
	 Indicates the Gregorian Transliterated English calendar.
	*/
	public static final int CAL_GREGORIAN_XLIT_ENGLISH = 11;
	 
	/** 
	 Indicates the Gregorian Transliterated French calendar.
	*/
	public static final int CAL_GREGORIAN_XLIT_FRENCH = 12;
	 
	/** 
	 Indicates the Japanese Lunar calendar.
	*/
	public static final int CAL_LUNAR_JAPANESE = 14;
	 
	/** 
	 Indicates the Chinese Lunar calendar.
	*/
	public static final int CAL_CHINESE_LUNAR = 15;
	 
	/** 
	 Indicates the Saka Era calendar.
	*/
	public static final int CAL_SAKA = 16;
	 
	/** 
	 Indicates the Lunar ETO Chinese calendar.
	*/
	public static final int CAL_LUNAR_ETO_CHN = 17;
	 
	/** 
	 Indicates the Lunar ETO Korean calendar.
	*/
	public static final int CAL_LUNAR_ETO_KOR = 18;
	 
	/** 
	 Indicates the Lunar ROKUYOU Japanese calendar.
	*/
	public static final int CAL_LUNAR_ROKUYOU = 19;
	 
	/** 
	 Indicates the Korean Lunar calendar.
	*/
	public static final int CAL_LUNAR_KOREAN = 20;
	 
	/** 
	 Indicates the Arabic Lunar calendar.
	*/
	public static final int CAL_UMALQURA = 23;
	 
	static
	{
		// The numbers are not contiguous: 13, 21 and 22 have no name, so such values have no
		// registered name. Each name and number here must stay equal to the public constant of the
		// same name. Adding a calendar type means adding both the field and its line here, or the
		// enum helper will not map it.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiCalendarRecurrenceCalendarType.class,Integer.class) {{  
addConstant("Default",0L);   
addConstant("CAL_GREGORIAN",1L);   
addConstant("CAL_GREGORIAN_US",2L);   
addConstant("CAL_JAPAN",3L);   
addConstant("CAL_TAIWAN",4L);   
addConstant("CAL_KOREA",5L);   
addConstant("CAL_HIJRI",6L);   
addConstant("CAL_THAI",7L);   
addConstant("CAL_HEBREW",8L);   
addConstant("CAL_GREGORIAN_ME_FRENCH",9L);   
addConstant("CAL_GREGORIAN_ARABIC",10L);   
addConstant("CAL_GREGORIAN_XLIT_ENGLISH",11L);   
addConstant("CAL_GREGORIAN_XLIT_FRENCH",12L);   
addConstant("CAL_LUNAR_JAPANESE",14L);   
addConstant("CAL_CHINESE_LUNAR",15L);   
addConstant("CAL_SAKA",16L);   
addConstant("CAL_LUNAR_ETO_CHN",17L);   
addConstant("CAL_LUNAR_ETO_KOR",18L);   
addConstant("CAL_LUNAR_ROKUYOU",19L);   
addConstant("CAL_LUNAR_KOREAN",20L);   
addConstant("CAL_UMALQURA",23L);   }  } );
	}
	/**
	 * Holds only constants and is never instantiated.
	 */
	private MapiCalendarRecurrenceCalendarType()
	{
	}
}
