package com.aspose.email;

public final class MapiCalendarRecurrenceCalendarType extends com.aspose.email.system.Enum
{
	
	/** 
	 The default recurrence calendar type.
	*/
	public final static int Default = 0;
	/** 
	 Specifies the Gregorian calendar.
	*/
	public final static int CAL_GREGORIAN = 1;
	/** 
	 Specifies the U.S. English version of the Gregorian calendar.
	*/
	public final static int CAL_GREGORIAN_US = 2;
	/** 
	 Specifies the Japanese Era calendar.
	*/
	public final static int CAL_JAPAN = 3;
	/** 
	 Specifies the Taiwanese calendar (Minguo, Republic of China calendar).
	*/
	public final static int CAL_TAIWAN = 4;
	/** 
	 Specifies the Korean Tangun Era calendar.
	*/
	public final static int CAL_KOREA = 5;
	/** 
	 Specifies the Hijri calendar.
	*/
	public final static int CAL_HIJRI = 6;
	/** 
	 Specifies the Thai calendar.
	*/
	public final static int CAL_THAI = 7;
	/** 
	 Specifies the Hebrew calendar.
	*/
	public final static int CAL_HEBREW = 8;
	/** 
	 Specifies the French-transliterated Middle East calendar.
	*/
	public final static int CAL_GREGORIAN_ME_FRENCH = 9;
	/** 
	 Specifies the Arabic-transliterated Middle East calendar.
	*/
	public final static int CAL_GREGORIAN_ARABIC = 10;
	/** 
	 Specifies the english-transliterated North Africa calendar.
	*/
	public final static int CAL_GREGORIAN_XLIT_ENGLISH = 11;
	/** 
	 Specifies the french-transliterated North Africa calendar.
	*/
	public final static int CAL_GREGORIAN_XLIT_FRENCH = 12;
	/** 
	 Specifies the Japanese-European lunar calendar.
	*/
	public final static int CAL_LUNAR_JAPANESE = 14;
	/** 
	 Specifies the Chinese lunar calendar.
	*/
	public final static int CAL_CHINESE_LUNAR = 15;
	/** 
	 Specifies the Saka calendar of India.
	*/
	public final static int CAL_SAKA = 16;
	/** 
	 Specifies a variant of the Chinese lunar calendar.
	*/
	public final static int CAL_LUNAR_ETO_CHN = 17;
	/** 
	 Specifies a variant of the Korean lunar calendar.
	*/
	public final static int CAL_LUNAR_ETO_KOR = 18;
	/** 
	 Specifies a variant of the Japanese lunar calendar.
	*/
	public final static int CAL_LUNAR_ROKUYOU = 19;
	/** 
	 Specifies the Korean lunar calendar.
	*/
	public final static int CAL_LUNAR_KOREAN = 20;
	/** 
	 Specifies the Umm al Qura calendar of Saudi Arabia.
	*/
	public final static int CAL_UMALQURA = 23;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceCalendarType.class, Integer.class)
		{{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 0);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 1);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 2);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 3);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 4);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 5);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 6);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 7);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 8);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 9);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 10);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 11);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 12);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 14);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 15);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 16);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 17);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 18);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 19);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 20);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 23);
		}});
	}
	private MapiCalendarRecurrenceCalendarType()
	{
	}
}
