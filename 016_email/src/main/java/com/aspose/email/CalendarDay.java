/*
 * Integer constants for days of the week, numbered Monday 1 to Sunday 7, with 0 for None and
 * higher values for grouped choices; the private constructor blocks instances, and the static
 * block pairs each constant with its name.
 */
package com.aspose.email;

public final class CalendarDay
{
		public final static int None = 0;
		public final static int Monday = 1;
		public final static int Tuesday = 2;
		public final static int Wednesday = 3;
		public final static int Thursday = 4;
		public final static int Friday = 5;
		public final static int Saturday = 6;
		public final static int Sunday = 7;
		/**
		 * Values 8 to 10 lie past the seven single days, so code taking 1 to 7 as a weekday must
		 * treat them apart.
		 */
		public final static int Day = 8;  
		public final static int WeekDay = 9;
		public final static int WeekendDay = 10;
	private CalendarDay()
	{
	}
	static
	{

		// Each string here matches its field name exactly; a new constant needs a matching entry.
		com.aspose.email.ms.java.Enum.a(new com.aspose.email.ms.java.Enum.d(CalendarDay.class, Integer.class) {{
				a("None", None);
				a("Monday", Monday);
				a("Tuesday", Tuesday);
				a("Wednesday", Wednesday);
				a("Thursday", Thursday);
				a("Friday", Friday);
				a("Saturday", Saturday);
				a("Sunday", Sunday);
				a("Day", Day);
				a("WeekDay", WeekDay);
				a("WeekendDay", WeekendDay);
		}});
	}
}
