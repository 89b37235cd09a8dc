package com.aspose.email;

/**
 * Represents the pattern type of a recurrence.
*/
public final class MapiCalendarRecurrencePatternType extends com.aspose.email.system.Enum
{
	/**
	 * The Day constant.
	*/
	public static final int Day = 0x00000000;
	/**
	 * The Week constant.
	*/
	public static final int Week = 0x00000001;
	/**
	 * The Month constant.
	*/
	public static final int Month = 0x00000002;
	/**
	 * The MonthEnd constant.
	*/
	public static final int MonthEnd = 0x00000004;
	/**
	 * The MonthNth constant.
	*/
	public static final int MonthNth = 0x00000003;
	/**
	 * The HjMonth constant.
	*/
	public static final int HjMonth = 0x0000000a;
	/**
	 * The HjMonthNth constant.
	*/
	public static final int HjMonthNth = 0x0000000b;
	/**
	 * The HjMonthEnd constant.
	*/
	public static final int HjMonthEnd = 0x0000000c;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrencePatternType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrencePatternType.Day);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrencePatternType.Week);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrencePatternType.Month);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrencePatternType.MonthEnd);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrencePatternType.MonthNth);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrencePatternType.HjMonth);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrencePatternType.HjMonthNth);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrencePatternType.HjMonthEnd);
			}
		});
	}

	/**
	 * Initializes a new instance of this class.
	*/
	private MapiCalendarRecurrencePatternType()
	{
	}
}
