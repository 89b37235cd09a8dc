/*
 * Day-of-week bit flags, one bit per day from Sunday 0x01 to Saturday 0x40, so days combine with
 * bitwise OR, e.g. Monday | Friday = 0x22; MapiCalendarDailyRecurrencePattern.createRule tests
 * these same bit values.
 */
package com.aspose.email;

/**
 * Specifies the days of the week.
 */
public final class MapiCalendarDayOfWeek extends com.aspose.email.system.Enum
{
	/**
	 * Saturday.
	 */
	public static final int Saturday = 0x40;
	/**
	 * Friday.
	 */
	public static final int Friday = 0x20;
	/**
	 * Thursday.
	 */
	public static final int Thursday = 0x10;
	/**
	 * Wednesday.
	 */
	public static final int Wednesday = 0x08;
	/**
	 * Tuesday.
	 */
	public static final int Tuesday = 0x04;
	/**
	 * Monday.
	 */
	public static final int Monday = 0x02;
	/**
	 * Sunday.
	 */
	public static final int Sunday = 0x01;

	static
	{
		// Registered as a FlaggedEnum, as the other bit-flag sets here are, rather than a
		// SimpleEnum.
		register(new FlaggedEnum(MapiCalendarDayOfWeek.class, Integer.class) {{
			addConstant(EncodedStrings.decode(new byte[]{}), Saturday);
			addConstant(EncodedStrings.decode(new byte[]{}), Friday);
			addConstant(EncodedStrings.decode(new byte[]{}), Thursday);
			addConstant(EncodedStrings.decode(new byte[]{}), Wednesday);
			addConstant(EncodedStrings.decode(new byte[]{}), Tuesday);
			addConstant(EncodedStrings.decode(new byte[]{}), Monday);
			addConstant(EncodedStrings.decode(new byte[]{}), Sunday);
		}});
	}

	private MapiCalendarDayOfWeek()
	{
	}
}
