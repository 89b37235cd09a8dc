package com.aspose.email;

public final class MapiCalendarRecurrencePatternType extends com.aspose.email.system.Enum
{
	
	/** 
	 The recurrence repeats by occurrence of a day.
	*/
	public final static int Day = 0;
	/** 
	 The recurrence repeats by occurrence of a week.
	*/
	public final static int Week = 1;
	/** 
	 The recurrence repeats by occurrence of a month.
	*/
	public final static int Month = 2;
	/** 
	 The recurrence repeats by occurrence of a month at the end.
	*/
	public final static int MonthEnd = 4;
	/** 
	 The recurrence repeats by occurrence of a month on nth day.
	*/
	public final static int MonthNth = 3;
	/** 
	 The recurrence repeats by occurrence of a Hijri month.
	*/
	public final static int HjMonth = 10;
	/** 
	 The recurrence repeats by occurrence of a Hijri month on nth day.
	*/
	public final static int HjMonthNth = 11;
	/** 
	 The recurrence repeats by occurrence of a Hijri month at the end.
	*/
	public final static int HjMonthEnd = 12;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrencePatternType.class, Integer.class)
		{{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 0);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 1);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 2);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 4);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 3);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 10);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 11);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 12);
		}});
	}
	private MapiCalendarRecurrencePatternType()
	{
	}
}
