package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents the possible types of recurrence pattern.
 */
public final class MapiCalendarRecurrencePatternType {
	/**
	 * The pattern happens day by day.
	 * 
	 */
	public static final int Day = 0; // 0x0000

	/**
	 * The pattern happens week by week.
	 * 
	 */
	public static final int Week = 1; // 0x0001

	/**
	 * The pattern happens month by month.
	 * 
	 */
	public static final int Month = 2; // 0x0002

	/**
	 * The pattern happens the n-nth day of month.
	 * 
	 */
	public static final int MonthNth = 3; // 0x0003

	/**
	 * The pattern happens the end of the month.
	 * The pattern name is MonthEnd, but actually it is means "Last day of the month", not month end.
	 * 
	 */
	public static final int MonthEnd = 4; // 0x0004

	/**
	 * The pattern happens month by month of Hijri calendar.
	 * 
	 */
	public static final int HjMonth = 10; // 0x000A

	/**
	 * The pattern happens
	 * the n-nth day of month of Hijri calendar.
	 * 
	 * 
	 */
	public static final int HjMonthNth = 11; // 0x000B

	/**
	 * The pattern happens
	 * the end of the month of Hijri calendar.
	 * 
	 * 
	 */
	public static final int HjMonthEnd = 12; // 0x000C

	/**
	 * The class only groups int constants and is never instantiated.
	 */
	private MapiCalendarRecurrencePatternType() {

	}

	static {
		// Plain codes, not bits; 5 to 9 are unassigned and the Hijri variants start at 0x0A. Every
		// public field needs a matching line, whatever its position in this list.
		Enum.register(new Enum.SimpleEnum(MapiCalendarRecurrencePatternType.class, Integer.class) {
			{
				addConstant("Day", (long) 0x00);
				addConstant("Week", (long) 0x01);
				addConstant("Month", (long) 0x02);
				addConstant("MonthEnd", (long) 0x04);
				addConstant("MonthNth", (long) 0x03);
				addConstant("HjMonth", (long) 0x0A);
				addConstant("HjMonthNth", (long) 0x0B);
				addConstant("HjMonthEnd", (long) 0x0C);
			}
		});
	}
}
