package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents the possible frequencies of recurrence pattern.
 */
public final class MapiCalendarRecurrenceFrequency {
	/**
	 * Recurrence frequency is not obtained yet.
	 */
	public static final int None = 0x0000;

	/**
	 * Recurrence happens daily.
	 * 
	 */
	public static final int Daily = 8202; // 0x200A

	/**
	 * Recurrence happens weekly.
	 * 
	 */
	public static final int Weekly = 8203; // 0x200B

	/**
	 * Recurrence happens monthly.
	 * 
	 */
	public static final int Monthly = 8204; // 0x200C

	/**
	 * Recurrence happens yearly.
	 * 
	 */
	public static final int Yearly = 8205; // 0x200D

	private MapiCalendarRecurrenceFrequency() {

	}

	static {
		// Plain codes, not bits. None is 0, the int default, so a pattern whose subclass sets no
		// frequency reads as None. MapiCalendarMonthlyNthRecurrencePattern reports Yearly from its
		// period instead.
		Enum.register(new Enum.SimpleEnum(MapiCalendarRecurrenceFrequency.class, Integer.class) {
			{
				addConstant("None", (long) 0x0000);
				addConstant("Daily", (long) 8202);
				addConstant("Weekly", (long) 8203);
				addConstant("Monthly", (long) 8204);
				addConstant("Yearly", (long) 8205);
			}
		});
	}
}
