package com.aspose.email;

import com.aspose.email.internal.core.ByteArrayHelper;
import com.aspose.email.internal.globalization.Calendar;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

class RecurrenceDateUtils
{
	/**
	 Returns the number of weeks in current month.
	 @param value The date
	 @return Number of weeks in the current month
	*/
	static int weeksInMonth(DateTime value)
	{
		DateTime date = value.Clone();

		int count = 0;

		while (date.getMonth() == value.getMonth())
		{
			count++;
			date.addDays(-7.0).CloneTo(date); 
		}

		return count;
	}

	/**
	 Returns the number of occurrences of a weekday in a month.
	 @param dt The date
	 @param weekday The week day
	 @return Number of occurrences of the weekday in the month
	*/
	static int countWeekdayInMonth(DateTime dt, int weekday)
	{
		DateTime px = new DateTime(dt.getYear(), dt.getMonth(), 1, 0, 0, 0);
		int count = 0;
		int add = 1;
		while (px.getMonth() == dt.getMonth())
		{
			if (px.getDayOfWeek() == weekday)
			{
				count++;
				add = 7;
			}
			px.addDays(add).CloneTo(px);
		}
		return count;
	}

	/**
	 Gets the nth weekday of a month, taking into account exceptional circumstances.
	 @param weekday The nth weekday
	 @param dt The browsing date
	 @return The nth weekday
	*/
	static DateTime getNthWeekdayOfMonth(DateTime dt, ByDay weekday)
	{
		ArgumentChecks.requireNonNull(weekday, zbfb.a(new byte[]{}));
		Assertions.check(!weekday.isAllOccurrences());

		DateTime date = new DateTime(dt.getYear(), dt.getMonth(), 1, dt.getHour(), dt.getMinute(), dt.getSecond());
		int nthWeek = resolveOccurrence(weekday.getNthOccurrence(), countWeekdayInMonth(dt.Clone(),
			weekday.getDayOfWeek()));
		return getNthWeekdayFromWeekStart(date.Clone(), new ByDay(nthWeek, weekday.getDayOfWeek()));
	}

	/**
	 Returns the number of weeks in current year.
	 @param value The date
	 @return Number of weeks in the current year
	*/
	static int weeksInYear(DateTime value)
	{
		int count = 0;

		DateTime date = value.Clone();

		while (date.getYear() == value.getYear())
		{
			count++;
			date.addDays(-7.0).CloneTo(date);
		}

		return count;
	}

	/**
	 Returns the number of occurrences of a weekday in a year.
	 @param dt The date
	 @param weekday The week day
	 @return Number of occurrences of the weekday in the year
	*/
	static int countWeekdayInYear(DateTime dt, int weekday)
	{
		DateTime px = new DateTime(dt.getYear(), 1, 1, 0, 0, 0);
		int count = 0;
		int add = 1;
		while (px.getYear() == dt.getYear())
		{
			if (px.getDayOfWeek() == weekday)
			{
				count++;
				add = 7;
			}
			px.addDays(add).CloneTo(px);
		}
		return count;
	}

	/**
	 Gets the nth weekday of a year, taking into account exceptional circumstances.
	 @param weekday The nth weekday
	 @param dt The browsing date
	 @return The nth weekday
	*/
	static DateTime getNthWeekdayOfYear(DateTime dt, ByDay weekday)
	{
		Assertions.check(!weekday.isAllOccurrences());

		DateTime date = new DateTime(dt.getYear(), 1, 1, dt.getHour(), dt.getMinute(), dt.getSecond());
		int nthWeek = resolveOccurrence(weekday.getNthOccurrence(), countWeekdayInYear(dt.Clone(),
			weekday.getDayOfWeek()));
		return getNthWeekdayFromWeekStart(date.Clone(), new ByDay(nthWeek, weekday.getDayOfWeek()));
	}

	/**
	 Returns the number of weeks from the start of the first week of the year up to the specified date.
	*/
	static int countWeekdaysUntilNextYear(DateTime dt, int weekday)
	{
		int count = 0;

		DateTime px = dt.Clone();

		DateTime next = getFirstWeekStart(dt.getYear() + 1, weekday).Clone();

		// In some cases, the "next week start" can fall *after* the current date, so we need to go back
		// and get next day so we don't miss any.
		if (DateTime.op_GreaterThan(next, dt))
		{
			getFirstWeekStart(dt.getYear(), weekday).CloneTo(next);
		}

		while (DateTime.op_GreaterThanOrEqual(px, next))
		{
			count++;
			px.addDays(-7.0).CloneTo(px);
		}

		return count;
	}

	public static int getWeeksInIsoYear(int year, int weekStart)
	{
		Calendar defaultCal =
							CultureInfo.getCurrentCulture().getCalendar(); 
		if (daysBetweenWeekdays((new DateTime(year, 1, 1, 1, 1, 1)).getDayOfWeek(), weekStart) == 3 || (defaultCal.isLeapYear(year) && daysBetweenWeekdays((new DateTime(year, 1, 1, 1, 1, 1)).getDayOfWeek(), weekStart) == 2))
		{
			return 53;
		}

		return 52;
	}

	static DateTime getDateForNthWeekday(int year, ByDay value, int firstDayOfWeek)
	{
		if (value.getNthOccurrence() == 0)
		{
			throw new ArgumentException(zbfb.a(new byte[]{}));
		}

		DateTime first = getFirstWeekStart(year, firstDayOfWeek).Clone();
		int periodDays = daysBetweenWeekdays(value.getDayOfWeek(), firstDayOfWeek);
		int nthWeek = resolveOccurrence(value.getNthOccurrence(), getWeeksInIsoYear(year, firstDayOfWeek));
		return first.addDays(periodDays).addDays(7 * (nthWeek - 1));
	}

	/**
	 Returns the first day of the first week of the year.
	*/
	static DateTime getFirstWeekStart(int year, int firstDayOfWeek)
	{
		DateTime first = new DateTime(year, 1, 1, 0, 0, 0);
		int days = daysBetweenWeekdays(first.getDayOfWeek(), firstDayOfWeek);

		// If the first of the year takes place within 3 days of the beginning of week, then we don't go back to
		// the previous week.
		if (days > 3)
		{
			return first.addDays(7 - days);
		}
		return first.addDays(-days);
	}

	static int resolveOccurrence(int occurrence, int count)
	{
		return occurrence < 0
			? count + occurrence + 1
			: occurrence;
	}

	/**
	 Returns the nth weekday value from the start of the week.
	*/
	private static DateTime getNthWeekdayFromWeekStart(DateTime date, ByDay weekday)
	{
		// Get the closest date to the specified one for that week
		date = advanceToWeekday(date.Clone(), weekday.getDayOfWeek());

		// Now get the nth occurrence (2SU for example), and return the value
		return date.addDays(7 * (weekday.getNthOccurrence() - 1));
	}

	/**
	 Returns the closest date on or after the specified one that falls on the specified weekday.
	*/
	private static DateTime advanceToWeekday(DateTime date, int weekday)
	{
		int dtDate = ByteArrayHelper.toInt(Integer.valueOf(date.getDayOfWeek()));
		int dtWeek = ByteArrayHelper.toInt(Integer.valueOf(weekday));

		int offs = dtDate > dtWeek
			? 7 - dtDate + dtWeek
			: dtWeek - dtDate;

		return date.addDays(offs);
	}

	/**
	 Returns the first day of the week, relative to the given date.
	*/
	static DateTime getStartOfWeek(DateTime dt, int firstDayOfWeek)
	{
		// Get the first date of the week; ignore the time
		// (we keep the year, month, and day)
		DateTime temp = new DateTime();
		dt.addDays(-daysBetweenWeekdays(dt.getDayOfWeek(), firstDayOfWeek)).CloneTo(temp);

		return new DateTime(temp.getYear(), temp.getMonth(), temp.getDay(), 0, 0, 0);
	}

	/**
	 Returns the number of days (weekdays) from the specified weekday, to the second weekday, assuming the specified day is the starting point.
	*/
	static int daysBetweenWeekdays(int dayStart, int dayDestination)
	{
		int offs = dayStart - dayDestination;
		if (offs < 0)
		{
			offs = 7 + offs;
		}
		return offs;
	}
}
