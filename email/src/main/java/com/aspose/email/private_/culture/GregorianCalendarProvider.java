/*
 * Answers Gregorian calendar questions for one locale by building a fresh GregorianCalendar on
 * every call, so calls share no calendar state beyond the stored locale.
 */
package com.aspose.email.private_.culture;

import com.aspose.email.system.DateTime;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

@SuppressWarnings("UnusedDeclaration")
public final class GregorianCalendarProvider extends CalendarBase
{
	private Locale locale;

	public GregorianCalendarProvider()
	{
	}

	public GregorianCalendarProvider(Locale locale)
	{
		this.locale = locale;
	}

	private GregorianCalendar newCalendar()
	{
		return new GregorianCalendar(locale);
	}

	public final DateTime addWeeks(DateTime dt, int weeks)
	{
		// Adds seven days per week, so 3 weeks adds 21 days.
		return dt.addDays((double)(7 * weeks));
	}

	public final int getDaysInMonth(int year, int month)
	{
		Calendar c = newCalendar();
		// month is 1-based, and Calendar months are 0-based, so February (2) becomes 1. For 2024
		// February this returns 29.
		c.set(year, month - 1, 1);
		return c.getActualMaximum(Calendar.DATE);
	}

	public final int getDayOfYear(DateTime dt)
	{
		Calendar c = newCalendar();
		// DateTime months are shifted to Calendar's 0-based months, so 1 March 2024 gives day 61
		// (31 + 29 + 1).
		c.set(dt.getYear(), dt.getMonth() - 1, dt.getDay());
		return c.get(Calendar.DAY_OF_YEAR);

	}

	public final int getDaysInYear(int year)
	{
		Calendar c = newCalendar();
		c.set(Calendar.YEAR, year);
		// Only the year is set, so this yields 366 for a leap year such as 2024 and 365 otherwise.
		return c.getActualMaximum(Calendar.DAY_OF_YEAR);
	}

	public final int getMonthsInYear(int year)
	{
		Calendar c = newCalendar();
		c.set(Calendar.YEAR, year);
		// Calendar.MONTH tops out at 11 for Gregorian, so this returns 12.
		return c.getActualMaximum(Calendar.MONTH) + 1;
	}

	public final boolean isLeapYear(int year)
	{
		GregorianCalendar c = newCalendar();
		c.set(Calendar.YEAR, year);
		// The year argument is tested directly: 1900 is not a leap year, 2000 is.
		return c.isLeapYear(year);
	}
}
