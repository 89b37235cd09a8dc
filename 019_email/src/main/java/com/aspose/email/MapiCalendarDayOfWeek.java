/*
 * Defines the days of the week as bit flags, one bit per day, from Sunday (bit 0, value 1) to
 * Saturday (bit 6, value 64), so a set of recurrence days fits in a single int. Days combine with
 * bitwise OR: for example, Monday | Wednesday gives 2 | 8 = 10.
 */
package com.aspose.email;

/**
 * Represents the day of week of a MapiCalendar recurrence.
 * 
 */
public final class MapiCalendarDayOfWeek extends com.aspose.email.system.Enum
{
	/** Saturday.*/
	public static final int Saturday = 1 << 6;
	/** Friday.*/
	public static final int Friday = 1 << 5;
	/** Thursday.*/
	public static final int Thursday = 1 << 4;
	/** Wednesday.*/
	public static final int Wednesday = 1 << 3;
	/** Tuesday.*/
	public static final int Tuesday = 1 << 2;
	/** Monday.*/
	public static final int Monday = 1 << 1;
	/** Sunday.*/
	public static final int Sunday = 1;

	static
	{
		// FlaggedEnum registers the values as combinable bits, so a value such as 10 counts as a
		// set of two days. Each addConstant value matches one public field, so a new day would
		// need both.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarDayOfWeek.class, Integer.class) {{
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 6);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 5);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 4);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 3);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 2);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 1);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1);

		}});
	}

        private MapiCalendarDayOfWeek()
        {
                
        }
}
