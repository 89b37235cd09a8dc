/*
 * Integer constants for calendar day kinds: 0 means none, 1 to 7 are Monday through Sunday, and 8
 * to 10 cover any day, a weekday and a weekend day. The private constructor stops instantiation,
 * so the class only holds these values and their registration.
 */
package com.aspose.email;

public final class CalendarDay {
	/** 
	 No day type specified.
	 * 
	*/
	public static final int None = 0;
	/** 
	 Monday
	 * 
	*/
	public static final int Monday = 1;
	/** 
	 Tuesday
	 * 
	*/
	public static final int Tuesday = 2;
	/** 
	 Wednesday
	 * 
	*/
	public static final int Wednesday = 3;
	/** 
	 Thursday
	 * 
	*/
	public static final int Thursday = 4;
	/** 
	 Friday
	 * 
	*/
	public static final int Friday = 5;
	/** 
	 Saturday
	 * 
	*/
	public static final int Saturday = 6;
	/** 
	 Sunday
	 * 
	*/
	public static final int Sunday = 7;
	/** 
	 Day
	 * 
	*/
	public static final int Day = 8;
	/** 
	 Week day.
	 * 
	*/
	public static final int WeekDay = 9;
	/** 
	 Week end day.
	 * 
	*/
	public static final int WeekendDay = 10;
    
    static {
        // Registers the same names and values with the library's Enum registry. The registration
        // is separate from the fields above, so any new constant must be added in both places with
        // the same value.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CalendarDay.class,
        Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("Monday", 1L);
                addConstant("Tuesday", 2L);
                addConstant("Wednesday", 3L);
                addConstant("Thursday", 4L);
                addConstant("Friday", 5L);
                addConstant("Saturday", 6L);
                addConstant("Sunday", 7L);
                addConstant("Day", 8L);
                addConstant("WeekDay", 9L);
                addConstant("WeekendDay", 10L);
            }
        });
    }
    
    private CalendarDay() {
    }
}
