/*
 * Integer constants for months, numbered January 1 to December 12, with 0 as None; the private
 * constructor blocks instances, and the static block pairs every constant with its name as a
 * string.
 */
package com.aspose.email;

public final class CalendarMonth
{

		/**
		 * Months here count from one, unlike java.util.Calendar: March is 3 here but
		 * java.util.Calendar.MARCH is 2, so converting between them needs an offset of one.
		 */
		public final static int None = 0;
		public final static int January = 1; 
		public final static int February = 2; 
		public final static int March = 3; 
		public final static int April = 4; 
		public final static int May = 5; 
		public final static int June = 6; 
		public final static int July = 7; 
		public final static int August = 8; 
		public final static int September = 9; 
		public final static int October = 10; 
		public final static int Novemeber = 11; 
		public final static int December = 12; 
	private CalendarMonth()
	{
	}
	
	static
	{

		// The names passed here match the field names letter for letter, and a new constant needs
		// its own entry.
		com.aspose.email.ms.java.Enum.a(new com.aspose.email.ms.java.Enum.d(CalendarMonth.class, Integer.class) {{
				a("None", None);
				a("January", January);
				a("February", February);
				a("March", March);
				a("April", April);
				a("May", May);
				a("June", June);
				a("July", July);
				a("August", August);
				a("September", September);
				a("October", October);
				a("Novemeber", Novemeber);
				a("December", December);
		}});
	}
}
