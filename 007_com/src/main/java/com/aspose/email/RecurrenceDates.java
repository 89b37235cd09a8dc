package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/*
* Represents recurrence calculations
*/
class RecurrenceDates
{
	/*
	* Counts the number of weeks from the start of the month up to the date supplied.
	*/
	static int countWeeksInMonth(com.aspose.email.system.DateTime date)
	{
		com.aspose.email.system.DateTime currentDay = date.Clone();
		int count = 0;
		while (currentDay.getMonth() == date.getMonth())
		{
			count++;
			currentDay.addDays(-7.0).CloneTo(currentDay);
		}
		return count;
	}
	
	/*
	* Count the number of times the day of week occurs in the month
	* of the date supplied
	*/
	static int countDaysOfWeekInMonth(com.aspose.email.system.DateTime date, int dayOfWeek)
	{
		com.aspose.email.system.DateTime dt = new com.aspose.email.system.DateTime(date.getYear(), date.getMonth(), 1, 0, 0, 0);
		int count = 0;
		int increment = 1;
		while (dt.getMonth() == date.getMonth())
		{
			if (dt.getDayOfWeek() == dayOfWeek)
			{
				count++;
				increment = 7;
			}
			dt.addDays(increment).CloneTo(dt);
		}
		return count;
	}
	
	/*
	* Gets the date of a week day (nth) .. SU 4MO for example
	*/
	static com.aspose.email.system.DateTime getNthWeekdayOfMonth(com.aspose.email.system.DateTime date, ByDay byDay)
	{
		Checks.checkNotNull(byDay, StringDecoder.decode(new byte[]{}));
		Logger2.check(!byDay.isAllOccurrences());
		
		// set to first day of month
		com.aspose.email.system.DateTime firstDayOfWeek = new com.aspose.email.system.DateTime(date.getYear(), date.getMonth(), 1, date.getHour(), date.getMinute(), date.getSecond());
		int occurrenceInMonth = countDaysOfWeekInMonth(date.Clone(), byDay.getDayOfWeek());
		int occurrenceReverse = normalizeOccurrence(byDay.getNthOccurrence(), occurrenceInMonth);
		return getNthWeekdayFromStart(firstDayOfWeek.Clone(), new ByDay(occurrenceReverse, byDay.getDayOfWeek()));
	}
	
	/*
	* Counts the number of weeks from the start of the year up to the date supplied.
	*/
	static int countWeeksInYear(com.aspose.email.system.DateTime date)
	{
		int count = 0;
		com.aspose.email.system.DateTime currentDay = date.Clone();
		while (currentDay.getYear() == date.getYear())
		{
			count++;
			currentDay.addDays(-7.0).CloneTo(currentDay);
		}
		return count;
	}
	
	/*
	* Count the number of times the day of week occurs in the year
	* of the date supplied
	*/
	static int countDaysOfWeekInYear(com.aspose.email.system.DateTime date, int dayOfWeek)
	{
		com.aspose.email.system.DateTime dt = new com.aspose.email.system.DateTime(date.getYear(), 1, 1, 0, 0, 0);
		int count = 0;
		int increment = 1;
		while (dt.getYear() == date.getYear())
		{
			if (dt.getDayOfWeek() == dayOfWeek)
			{
				count++;
				increment = 7;
			}
			dt.addDays(increment).CloneTo(dt);
		}
		return count;
	}
	
	/*
	* Gets the date of a week day (nth) in the year .. SU 4MO for example
	*/
	static com.aspose.email.system.DateTime getNthWeekdayOfYear(com.aspose.email.system.DateTime date, ByDay byDay)
	{
		Logger2.check(!byDay.isAllOccurrences());
		
		// set to first day of year
		com.aspose.email.system.DateTime firstDayOfWeek = new com.aspose.email.system.DateTime(date.getYear(), 1, 1, date.getHour(), date.getMinute(), date.getSecond());
		int occurrenceInMonth = countDaysOfWeekInYear(date.Clone(), byDay.getDayOfWeek());
		int occurrenceReverse = normalizeOccurrence(byDay.getNthOccurrence(), occurrenceInMonth);
		return getNthWeekdayFromStart(firstDayOfWeek.Clone(), new ByDay(occurrenceReverse, byDay.getDayOfWeek()));
	}
	
	/*
	* Gets the number of weeks between the start of the first week of the year
	* and the date supplied.
	*/
	static int countOccurrencesBefore(com.aspose.email.system.DateTime date, int weekDay)
	{
		int count = 0;
		com.aspose.email.system.DateTime currentDate = date.Clone();
		
		// Use this year's first week unless the date already falls into
		// next year's first week
		com.aspose.email.system.DateTime nextFirst = getFirstWeekStart(date.getYear() + 1, weekDay).Clone();
		com.aspose.email.system.DateTime currentFirst;
		if (com.aspose.email.system.DateTime.op_GreaterThan(nextFirst, date))
		{
			currentFirst = getFirstWeekStart(date.getYear(), weekDay).Clone();
		}
		else
		{
			currentFirst = nextFirst.Clone();
		}
		
		while (com.aspose.email.system.DateTime.op_GreaterThanOrEqual(currentDate, currentFirst))
		{
			count++;
			currentDate.addDays(-7.0).CloneTo(currentDate);
		}
		return count;
	}
	
	static int normalizeOccurrence(int occurrence, int max)
	{
		// reverse last to first
		if (occurrence < 0)
		{
			return max + occurrence + 1;
		}
		return occurrence;
	}
	
	static int getWeeksInYear(int year, int weekStart)
	{
		com.aspose.email.internal.globalization.CalendarSystem calendar = com.aspose.email.internal.globalization.CultureProvider.getCurrent().getCalendar();
		
		// days from the week start to the first day of the year
		int dow = daysSinceWeekday(new com.aspose.email.system.DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), weekStart);
		
		// if the year starts on the fourth day of the week, there are 53 weeks
		if (dow == 3)
		{
			return 53;
		}
		
		// if year is a leap year and it starts on the third day of the week
		if (calendar.isLeapYear(year) && daysSinceWeekday(new com.aspose.email.system.DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), weekStart) == 2)
		{
			// it has 53 weeks also
			return 53;
		}
		
		// otherwise it has 52
		return 52;
	}
	
	/*
	* Gets the date of the nth week day of the year, counted in weeks
	* from the start of the first week of the year.
	*/
	static com.aspose.email.system.DateTime getNthWeekdayDate(int year, ByDay yearlyByDay, int weekStart)
	{
		if (yearlyByDay.getNthOccurrence() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		com.aspose.email.system.DateTime firstWeekStart = getFirstWeekStart(year, weekStart).Clone();
		int fronttime = daysSinceWeekday(yearlyByDay.getDayOfWeek(), weekStart);
		int occurrence = normalizeOccurrence(yearlyByDay.getNthOccurrence(), getWeeksInYear(year, weekStart));
		firstWeekStart.addDays(fronttime).CloneTo(firstWeekStart);
		return firstWeekStart.addDays(7 * (occurrence - 1));
	}
	
	static com.aspose.email.system.DateTime getFirstWeekStart(int year, int weekStart)
	{
		com.aspose.email.system.DateTime begin = new com.aspose.email.system.DateTime(year, 1, 1, 0, 0, 0);
		int dayPiece;
		if ((dayPiece = daysSinceWeekday(begin.getDayOfWeek(), weekStart)) > 3)
		{
			return begin.addDays(7 - dayPiece);
		}
		else
		{
			return begin.addDays(-dayPiece);
		}
	}
	
	private static com.aspose.email.system.DateTime getNthWeekdayFromStart(com.aspose.email.system.DateTime start, ByDay byDay)
	{
		return getNextWeekday(start.Clone(), byDay.getDayOfWeek()).addDays(7 * (byDay.getNthOccurrence() - 1));
	}
	
	private static com.aspose.email.system.DateTime getNextWeekday(com.aspose.email.system.DateTime dt, int dayOfWeek)
	{
		int dtDay = com.aspose.email.internal.helpers.ObjectConverter.toInt32(Integer.valueOf(dt.getDayOfWeek()));
		int dayOfWeek1 = com.aspose.email.internal.helpers.ObjectConverter.toInt32(Integer.valueOf(dayOfWeek));
		int nextDay = (dtDay <= dayOfWeek1) ? 0 : 7;
		return dt.addDays((dayOfWeek1 + nextDay) - dtDay);
	}
	
	static com.aspose.email.system.DateTime getStartOfWeek(com.aspose.email.system.DateTime start, int weekStart)
	{
		int offset = daysSinceWeekday(start.getDayOfWeek(), weekStart);
		com.aspose.email.system.DateTime dt = new com.aspose.email.system.DateTime();
		start.addDays(-offset).CloneTo(dt);
		
		// clear time
		return new com.aspose.email.system.DateTime(dt.getYear(), dt.getMonth(), dt.getDay(), 0, 0, 0);
	}
	
	// Number of days from checkAgainst forward to day, wrapped into one week
	static int daysSinceWeekday(int day, int checkAgainst)
	{
		int offset = day - checkAgainst;
		if (offset < 0)
		{
			offset += 7;
		}
		return offset;
	}
}
