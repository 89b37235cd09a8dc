/*
 * Defines the integer codes a MAPI calendar recurrence pattern type can take and registers them
 * with the shared enum support under decoded names. The constants are plain ints, not instances of
 * this class, so callers store and compare them as integers.
 */
package com.aspose.email;

/** 
 Enumerating MapiCalendarRecurrencePatternType data
*/
public final class MapiCalendarRecurrencePatternType extends com.aspose.email.system.Enum
{
	/** 
	 A daily occurrence.
	*/
	public static final int Day = 0;
	/** 
	 A weekly occurrence.
	*/
	public static final int Week = 1;
	/** 
	 A monthly occurrence.
	*/
	public static final int Month = 2;
	/** 
	 A monthly-end occurrence.
	*/
	public static final int MonthEnd = 4;
	/** 
	 A monthly-nth occurrence.
	*/
	public static final int MonthNth = 3;
	/** 
	 A Hijri month occurrence.
	*/
	public static final int HjMonth = 10;
	/** 
	 A Hijri month-nth occurrence.
	*/
	public static final int HjMonthNth = 11;
	/** 
	 A Hijri month-end occurrence.
	*/
	public static final int HjMonthEnd = 12;

	static
	{
		// Registered as a SimpleEnum rather than the FlaggedEnum used by MapiCalendarState, so
		// these values are not declared as combinable flags. MonthEnd is 4 and MonthNth is 3, so
		// numeric order differs from the order of declaration.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrencePatternType.class, Integer.class) {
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
	 * The private constructor leaves the class as a holder of constants only.
	 */
	private MapiCalendarRecurrencePatternType()
	{
	}
}
