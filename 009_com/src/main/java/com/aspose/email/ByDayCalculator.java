/*
 * Resolves weekday recurrence rules to dates within a month, a year or a week-numbered year.
 * Counting helpers walk dates in 7-day steps, and normalizeOccurrence uses those totals to turn a
 * negative occurrence into a count from the end. getNthWeekdayFrom then steps forward from the
 * first day of the month or year. getFirstWeekStart and daysSinceWeekday place dates on a week
 * grid that starts on a weekday the caller chooses.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.shared.runtime.impl.conversion.Converter;
import com.belvovio.parser.internal.core.shared.runtime.impl.globalization.CalendarRules;
import com.belvovio.parser.internal.core.shared.runtime.impl.globalization.Culture;
import com.belvovio.parser.internal.core.shared.runtime.system.DateTimeValue;
import com.belvovio.parser.internal.exceptions.ArgumentException2;

class ByDayCalculator {

	/**
	 * Walks back a week at a time while still in date's month, which gives date's occurrence
	 * index: a 15th in a month that starts on the same weekday gives 3.
	 */
	static int countWeekdaysInMonth(DateTimeValue date) {        
		DateTimeValue curDate = date.copy();
		int count = 0;
		while (curDate.getMonth() == date.getMonth()) {
			count++;
			curDate = curDate.addDays(-7).copy();
		}
		return count;
	}

	/**
	 * Steps a day at a time until the first match, then a week at a time; a 30-day month starting
	 * on weekDay gives 5 (days 1, 8, 15, 22 and 29).
	 */
	static int countMatchingWeekdayInMonth(DateTimeValue date, int weekDay) {
		DateTimeValue dtm = new DateTimeValue(date.getYear(), date.getMonth(), 1, 0, 0, 0);
		
		int interval = 1;
		int count = 0;
		
		while (dtm.getMonth() == date.getMonth()) {
			int currentDay = dtm.getDayOfWeek();
			
			    if(currentDay == weekDay) {
			        interval = 7;
			        count++;
			    }
			
			dtm = dtm.addDays(interval).copy();	
		}
		
		return count;
	}

	static DateTimeValue getNthWeekdayOfMonth(DateTimeValue date, ByDay day) {
		Preconditions.requireNonNull(day, StringDecoder.decode(new byte[] {}));
		Guard.check(!day.isAllOccurrences());

		DateTimeValue dt = new DateTimeValue(date.getYear(), date.getMonth(), 1, date.getHour(), date.getMinute(), date.getSecond());

		// Occurrence -1 with 5 matches becomes 5, the month's last occurrence.
		int n = normalizeOccurrence(day.getNthOccurrence(), countMatchingWeekdayInMonth(date.copy(), day.getDayOfWeek()));
		
		return getNthWeekdayFrom(dt.copy(), new ByDay(n, day.getDayOfWeek())).copy();
	}

	static int countWeekdaysInYear(DateTimeValue date) {
		int count = 0;

		DateTimeValue curDate = date.copy();
		while (curDate.getYear() == date.getYear()) {
			count++;
			curDate = curDate.addDays(-7).copy();
		}
		return count;
	}

	static int countMatchingWeekdayInYear(DateTimeValue date, int day) {

		int count = 0;
		DateTimeValue dtm = new DateTimeValue(date.getYear(),1 ,1 ,0 ,0 ,0);

		int interval = 1;
		while(dtm.getYear() == date.getYear()) {

			int currentDay = dtm.getDayOfWeek();

			if (currentDay == day) {
				interval = 7;
				count ++;
			}

			dtm = dtm.addDays( interval).copy();
		}

		return count;
	}

	static DateTimeValue getNthWeekdayOfYear(DateTimeValue date, ByDay day) {
		Guard.check(!day.isAllOccurrences());

		DateTimeValue dt = new DateTimeValue(date.getYear(), 1, 1, date.getHour(), date.getMinute(), date.getSecond());

		int n = normalizeOccurrence(day.getNthOccurrence(), countMatchingWeekdayInYear(date.copy(), day.getDayOfWeek()));
		return getNthWeekdayFrom(dt.copy(), new ByDay(n, day.getDayOfWeek()));
	}

	static int countWeekdaysBetween(DateTimeValue date1, int day) {
		DateTimeValue curDate = date1.copy();

		int count = 0;

		// Uses next year's first week when it has begun by date1, otherwise this year's; here day
		// serves as the week's first day.
		DateTimeValue curWeekDate = getFirstWeekStart(date1.getYear() + 1, day).copy();
		if (DateTimeValue.isAfter(curWeekDate, date1))
			curWeekDate = getFirstWeekStart(date1.getYear(), day).copy();

		while (DateTimeValue.isBefore(curDate, curWeekDate)) {
			count++;
			curDate = curDate.addDays(-7).copy();
		}

		return count;
	}

	static int getWeeksInYear(int year, int firstDayOfWeek) {
		CalendarRules calendar = Culture.getInvariant().getCalendarRules();

		int offset = daysSinceWeekday((new DateTimeValue(year, 1, 1, 1, 1, 1)).getDayOfWeek(), firstDayOfWeek);

		// Only offset 3, or offset 2 in a leap year, yields 53 weeks; every other combination
		// yields 52.
		if (offset == 3)
			return 53;

		if (calendar.isLeapYear(year) && offset == 2)
			return 53;

		return 52;			
	}		

	static DateTimeValue getDateOfNthWeekday(int year, ByDay day, int firstDayOfWeek) {
		if (day.getNthOccurrence() == 0)
			throw new ArgumentException2(StringDecoder.decode(new byte[] {}));

		DateTimeValue firstWeekStart = getFirstWeekStart(year, firstDayOfWeek).copy();        

		int offset = daysSinceWeekday(day.getDayOfWeek(), firstDayOfWeek);
		int weeksInYear = getWeeksInYear(year, firstDayOfWeek);
		int nth = normalizeOccurrence(day.getNthOccurrence(), weeksInYear);

		// Starts at week 1, moves to the target weekday and adds nth-1 weeks; occurrence -1 in a
		// 52-week year lands 357 days after the week-1 date.
		return firstWeekStart.addDays(offset).addDays(7 * (nth - 1)).copy();
	}

	static DateTimeValue getFirstWeekStart(int year, int firstDayOfWeek) {
		DateTimeValue jan1 = new DateTimeValue(year, 1, 1, 0, 0, 0);
		int offset = daysSinceWeekday(jan1.getDayOfWeek(), firstDayOfWeek);
		// Offsets above 3 start week 1 at the next week boundary (offset 5 gives January 3);
		// smaller offsets go back, possibly into December (offset 2 gives December 30 of the prior
		// year).
		return (offset > 3) ? jan1.addDays(7 - offset).copy() : jan1.addDays(-offset).copy();
	}

	static int normalizeOccurrence(int occurrence, int size) {
		// With size 5, occurrence -2 gives 4; zero and positive values pass through unchanged.
		return (occurrence < 0) ? ((size + occurrence) + 1) : occurrence;
	}

	static DateTimeValue getWeekStart(DateTimeValue date, int firstDayOfWeek) {
		DateTimeValue result = new DateTimeValue();
		date.addDays(-daysSinceWeekday(date.getDayOfWeek(), firstDayOfWeek)).copyTo(result);                
		return new DateTimeValue(result.getYear(), result.getMonth(), result.getDay(), 0, 0, 0);            
	}
	
	static int daysSinceWeekday(int currentWeekDay, int firstDayOfWeek) {
		// Wraps the difference into 0..6: current 1 and first 3 give -2, which becomes 5.
		int offset = currentWeekDay - firstDayOfWeek;			
		if (offset < 0) 
			offset += 7;

		return offset;            
	}

	private static DateTimeValue getNthWeekdayFrom(DateTimeValue dt, ByDay day) {
		DateTimeValue first = getFirstWeekdayOnOrAfter(dt.copy(), day.getDayOfWeek()).copy();

		return first.addDays(7 * (day.getNthOccurrence() - 1)).copy();            
	}

	private static DateTimeValue getFirstWeekdayOnOrAfter(DateTimeValue dt, int dayOfWeek) {
		int dtWeekDay = Converter.toInt32(dt.getDayOfWeek());
		int weekDay = Converter.toInt32(dayOfWeek);
		int offset = 0;

		// A target weekday earlier in the week than dt's rolls to the next week: dt weekday 5 and
		// target 2 give 2 + 7 - 5 = 4 days; equal weekdays give 0.
		if (dtWeekDay > weekDay)
			offset += 7;

		int days = weekDay + offset - dtWeekDay;
		return dt.addDays(days);
	}
}
