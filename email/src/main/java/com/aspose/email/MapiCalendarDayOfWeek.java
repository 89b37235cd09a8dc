package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * 
 * Specifies one or more days of the week.
 * 
 */
public final class MapiCalendarDayOfWeek
{
	/**
     * Denotes any Saturday.
     * 
     */
    public static final int Saturday = 64;
    /**
     * Denotes any Friday.
     * 
     */
    public static final int Friday = 32;
    /**
     * Denotes any Thursday.
     * 
     */
    public static final int Thursday = 16;
    /**
     * Denotes any Wednesday.
     * 
     */
    public static final int Wednesday = 8;
    /**
     * Denotes any Tuesday.
     * 
     */
    public static final int Tuesday = 4;
    /**
     * Denotes any Monday.
     * 
     */
    public static final int Monday = 2;
    /**
     * Denotes any Sunday.
     * 
     */
    public static final int Sunday = 1;
    /**
     * The class only groups int flag constants and is never instantiated.
     */
    private MapiCalendarDayOfWeek()
    {
    	
    }
    /**
     * Each day is one bit with Sunday lowest, so days combine, e.g. Monday | Friday = 34. These
     * bits match the masks tested in MapiCalendarMonthlyNthRecurrencePattern.buildRule; the
     * registered values must match the fields.
     */
    static
	{
		Enum.register(new Enum.FlaggedEnum(MapiCalendarDayOfWeek.class, Integer.class) {{
			addConstant("Saturday", (long) 0x40);
			addConstant("Friday", (long) 0x20);
			addConstant("Thursday", (long) 0x10);
			addConstant("Wednesday", (long) 0x08);
			addConstant("Tuesday", (long) 0x04);
			addConstant("Monday", (long) 0x02);
			addConstant("Sunday", (long) 0x01);
		}});
	}
}
