package com.aspose.email;

import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.diagnostics.Assertions;
import com.aspose.email.internal.globalization.Calendar;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

class RecurrenceDateCalculator
{

	static int countWeeksInMonth(DateTime inDate)
	{
		int num = 0;

		DateTime dt = inDate.Clone();
		while (dt.getMonth() == inDate.getMonth())
		{
			num++;
			dt.addDays(-7.0).CloneTo(dt);
		}

		return num;
	}

	static int countWeekdayInMonth(DateTime inDate, int dayOfWeek)
	{
		int num = 0;

		DateTime dt = new DateTime(inDate.getYear(), inDate.getMonth(), 1, 0, 0, 0);
		int days = 1;
		while (dt.getMonth() == inDate.getMonth())
		{
			if (dt.getDayOfWeek() == dayOfWeek)
			{
				days = 7;
				num++;
			}
			dt.addDays(days).CloneTo(dt);
		}

		return num;
	}


	// If ByDay has an nth occurrence modifier, then do nearly
	// everything in a very well defined order to resolve it
	// (negative occurrences are counted from the end of the month)
	static DateTime getNthWeekdayOfMonth(DateTime inDate, ByDay byDay)
	{
		ArgumentChecks.notNull(byDay, zblm.a(new byte[]{}));
		Assertions.isTrue(!byDay.isAllOccurrences());

		DateTime result = new DateTime(inDate.getYear(), inDate.getMonth(), 1, inDate.getHour(), inDate.getMinute(), inDate.getSecond());

		int i = countWeekdayInMonth(inDate.Clone(), byDay.getDayOfWeek());
		i = resolveOccurrence(byDay.getNthOccurrence(), i);

		result = getNthWeekdayFromStart(result.Clone(), new ByDay(i, byDay.getDayOfWeek()));
		return result;
	}


	static int countWeeksInYear(DateTime inDate)
	{
		int num = 0;

		// We preserve everything but the years.  If we're 
		// going backwards past the start of the year, we stop.

		DateTime dt = inDate.Clone();
		while (dt.getYear() == inDate.getYear())
		{
			num++;
			dt.addDays(-7.0).CloneTo(dt);
		}

		return num;
	}

	static int countWeekdayInYear(DateTime inDate, int dayOfWeek)
	{
		int num = 0;

		DateTime dt = new DateTime(inDate.getYear(), 1, 1, 0, 0, 0);
		int days = 1;
		while (dt.getYear() == inDate.getYear())
		{
			if (dt.getDayOfWeek() == dayOfWeek)
			{
				days = 7;
				num++;
			}
			dt.addDays(days).CloneTo(dt);
		}
		return num;
	}


	// If ByDay has an nth occurrence modifier, then do nearly
	// everything in a very well defined order to resolve it
	// (negative occurrences are counted from the end of the year)
	static DateTime getNthWeekdayOfYear(DateTime inDate, ByDay byDay)
	{
		Assertions.isTrue(!byDay.isAllOccurrences());

		DateTime result = new DateTime(inDate.getYear(), 1, 1, inDate.getHour(), inDate.getMinute(), inDate.getSecond());
		int i = countWeekdayInYear(inDate.Clone(), byDay.getDayOfWeek());
		i = resolveOccurrence(byDay.getNthOccurrence(), i);
		result = getNthWeekdayFromStart(result.Clone(), new ByDay(i, byDay.getDayOfWeek()));

		return result;
	}

	// Returns midnight of the first day of the week that contains inDate.
	static DateTime getWeekStart(DateTime inDate, int weekStart)
	{
		DateTime result = new DateTime();
		inDate.addDays(-daysSinceWeekday(inDate.getDayOfWeek(), weekStart)).CloneTo(result);
		result = new DateTime(result.getYear(), result.getMonth(), result.getDay(), 0, 0, 0);
		return result;
	}

	static int daysSinceWeekday(int day, int startOfWeek)
	{
		int d = day - startOfWeek;
		if (d < 0)
			d = 7 + d;

		return d;
	}


	static int countWeekdaysToYearEnd(DateTime inDate, int dayOfWeek)
	{
		int num = 0;

		DateTime dt = inDate.Clone();

		DateTime yearEnd = getFirstWeekStart(inDate.getYear() + 1, dayOfWeek).Clone();

		if (DateTime.op_GreaterThan(yearEnd, inDate))
		{
			getFirstWeekStart(inDate.getYear(), dayOfWeek).CloneTo(yearEnd);
		}

		while (DateTime.op_GreaterThanOrEqual(dt, yearEnd))
		{
			num++;
			dt.addDays(-7.0).CloneTo(dt);
		}

		return num;
	}

	// Returns the number of weeks in the year for the chosen
	// first day of the week.
	static int getWeeksInYear(int year, int dayOfWeek)
	{
		Calendar calendar = CultureInfoProvider.getInvariantCulture().getCalendar();

		if (daysSinceWeekday(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), dayOfWeek) == 3)
		{
			return 53;
		}
		else if (calendar.isLeapYear(year))
		{
			// It's leap year (Feb has 29 days)
			if (daysSinceWeekday(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), dayOfWeek) == 2)
			{
				return 53;
			}
		}
		return 52;
	}

	static DateTime getNthWeekdayOfYearStarting(int year, ByDay byDay, int firstDayOfWeek)
	{
		if (byDay.getNthOccurrence() == 0)
		{
			throw new ArgumentException(zblm.a(new byte[]{}));
		}

		DateTime result = getFirstWeekStart(year, firstDayOfWeek).Clone();

		int daysOffset = daysSinceWeekday(byDay.getDayOfWeek(), firstDayOfWeek);
		int i = getWeeksInYear(year, firstDayOfWeek);
		i = resolveOccurrence(byDay.getNthOccurrence(), i);
		result.addDays(daysOffset).CloneTo(result);
		result = result.addDays(7 * (i - 1));

		return result;
	}

	static DateTime getFirstWeekStart(int year, int firstDayOfWeek)
	{
		DateTime firstDayOfYear = new DateTime(year, 1, 1, 0, 0, 0);
		int daysFromStartOfWeek = daysSinceWeekday(firstDayOfYear.getDayOfWeek(), firstDayOfWeek);
		if (daysFromStartOfWeek > 3)
		{
			// The first week starts after January 1
			return firstDayOfYear.addDays(7 - daysFromStartOfWeek);
		}
		else
		{
			// The first week includes days before January 1
			return firstDayOfYear.addDays(-daysFromStartOfWeek);
		}
	}

	// Negative occurrences are counted back from the last one
	static int resolveOccurrence(int occurrence, int max)
	{
		int i = occurrence >= 0 ? occurrence : (max + occurrence + 1);
		return i;
	}

	private static DateTime getNthWeekdayFromStart(DateTime result, ByDay byDay)
	{
		result = advanceToWeekday(result.Clone(), byDay.getDayOfWeek());
		return result.addDays(7 * (byDay.getNthOccurrence() - 1));
	}

	// Advances the date until it is on the target weekday. If the date is already on the target weekday it is returned unchanged.
	private static DateTime advanceToWeekday(DateTime date, int targetDayOfWeek)
	{
		int current = Base64Codec.toInt32(Integer.valueOf(date.getDayOfWeek()));
		int target = Base64Codec.toInt32(Integer.valueOf(targetDayOfWeek));
		return date.addDays(target + (current <= target ? 0 : 7) - current);
	}
}
