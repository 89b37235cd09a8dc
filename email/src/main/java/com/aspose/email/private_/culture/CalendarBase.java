/*
 * Declares the calendar arithmetic that a concrete calendar must supply: adding weeks to a date,
 * and the counts of days, months and leap years for a given year or month.
 */
package com.aspose.email.private_.culture;

import com.aspose.email.system.DateTime;

/**
 * Provides an abstract base class for Calendar implementations.
 */
@SuppressWarnings("UnusedDeclaration")
public abstract class CalendarBase
{
	public abstract DateTime addWeeks(DateTime date, int weeks);

	public abstract int getDaysInMonth(int year, int month);

	public abstract int getDayOfYear(DateTime date);

	public abstract int getDaysInYear(int year);

	public abstract int getMonthsInYear(int year);

	public abstract boolean isLeapYear(int year);
}
