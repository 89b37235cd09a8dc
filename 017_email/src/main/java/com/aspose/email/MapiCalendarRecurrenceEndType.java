package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents the possible ways of calendar recurrence end.
 */
public final class MapiCalendarRecurrenceEndType {
	/**
	 * Recurrence end type is not obtained yet.
	 */
	public static final int None = 0;

	/**
	 * The recurrence has end date.
	 * 
	 */
	public static final int EndAfterDate = 8225; // 0x2021

	/**
	 * The recurrence has fixed occurrence count.
	 * 
	 */
	public static final int EndAfterNOccurrences = 8226; // 0x2022

	/**
	 * The recurrence never ends.
	 * 
	 */
	public static final int NeverEnd = 8227; // 0x2023

	static {
		// Plain codes, not bits. None is 0, the int default, so an unset endType reads as None;
		// writeToCalendar sets UNTIL only for EndAfterDate.
		Enum.register(new Enum.SimpleEnum(MapiCalendarRecurrenceEndType.class, Integer.class) {
			{
				addConstant("None", (long) 0x0000);
				addConstant("EndAfterDate", (long) 8225);
				addConstant("EndAfterNOccurrences", (long) 8226);
				addConstant("NeverEnd", (long) 8227);
			}
		});
	}

	private MapiCalendarRecurrenceEndType() {

	}

}
