package com.aspose.email;

/** 
 Specifies the actual recurrence pattern type.
 
*/
public final class MapiCalendarRecurrencePatternType extends com.aspose.email.system.Enum
{
	/** 
	 Indicates the recurrence pattern is a daily pattern.
	 
	*/
	public static final int Day = 0;
	/** 
	 Indicates the recurrence pattern is a weekly pattern.
	 
	*/
	public static final int Week = 1;
	/** 
	 Indicates the recurrence pattern is a monthly pattern (absolute).
	 
	*/
	public static final int Month = 2;
	/** 
	 Indicates the recurrence pattern is a month-end pattern.
	 
	*/
	public static final int MonthEnd = 4;
	/** 
	 Indicates the recurrence pattern is a monthly nth pattern.
	 
	*/
	public static final int MonthNth = 3;
	/** 
	 Indicates the recurrence pattern is a Hijri month pattern (absolute).
	 
	*/
	public static final int HjMonth = 10;
	/** 
	 Indicates the recurrence pattern is a Hijri month nth pattern.
	 
	*/
	public static final int HjMonthNth = 11;
	/** 
	 Indicates the recurrence pattern is a Hijri month-end pattern.
	 
	*/
	public static final int HjMonthEnd = 12;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrencePatternType.class, Integer.class)
		{
			{
						addConstant(StringDecoder.decode(new byte[]{}), 0L);
						addConstant(StringDecoder.decode(new byte[]{}), 1L);
						addConstant(StringDecoder.decode(new byte[]{}), 2L);
						addConstant(StringDecoder.decode(new byte[]{}), 4L);
						addConstant(StringDecoder.decode(new byte[]{}), 3L);
						addConstant(StringDecoder.decode(new byte[]{}), 10L);
						addConstant(StringDecoder.decode(new byte[]{}), 11L);
						addConstant(StringDecoder.decode(new byte[]{}), 12L);
			}
		});
	}

	private MapiCalendarRecurrencePatternType()
	{
	}
}
