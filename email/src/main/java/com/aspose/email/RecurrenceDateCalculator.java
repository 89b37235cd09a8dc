/*
 * Static helpers that locate weekday occurrences within a month or a year for recurrence rules,
 * and compute week boundaries and week counts under a chosen first day of the week. Month and year
 * lookups count a weekday's occurrences, turn a negative index into a positive one with
 * resolveNegativeIndex, then step from the period start to the first matching weekday and forward
 * by whole weeks. Year-week helpers share firstWeekStart, which places the first week so that Jan
 * 1 is at most three days past its start.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.Calendar;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.ObjectConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

class RecurrenceDateCalculator
{
    /**
     * Steps back a week at a time while still in the same month, giving the date's ordinal among
     * its weekday in that month: the 15th visits 15, 8 and 1, so it returns 3.
     */
    static int countSameMonthWeeks(DateTime date)
    {
        DateTime tmp = date.Clone();

        int cnt = 0;
        while (tmp.getMonth() == date.getMonth())
        {
            cnt++;
            tmp.addDays(-7.0).CloneTo(tmp);
        }

        return cnt;
    }
    static int countDaysOfWeekInMonth(DateTime date, int dayOfWeek)
    {
        DateTime tmp = new DateTime(date.getYear(), date.getMonth(), 1, 0, 0, 0);

        int cnt = 0;
        // Walks day by day to the first matching weekday, then by whole weeks, so a month yields 4
        // or 5.
        int delta = 1;
        while (tmp.getMonth() == date.getMonth())
        {
            if (tmp.getDayOfWeek() == dayOfWeek)
            {
                delta = 7;
                cnt++;
            }

            tmp.addDays(delta).CloneTo(tmp);
        }

        return cnt;
    }
    static DateTime resolveMonthlyOccurrence(DateTime reference, ByDay byDay)
    {
        ArgumentChecks.requireNonNull(byDay, StringDecoder.decode(new byte[] {}));

        DebugAssert.assertTrue(!byDay.isAllOccurrences());

        // Keeps the reference's time of day while moving to the first of the month.
        DateTime cursor = new DateTime(reference.getYear(), reference.getMonth(), 1,
                                        reference.getHour(), reference.getMinute(), reference.getSecond());

        // A negative index counts from the end: -1 in a month with five Fridays becomes 5.
        int nth = resolveNegativeIndex(byDay.getNthOccurrence(),
                                        countDaysOfWeekInMonth(reference.Clone(), byDay.getDayOfWeek()));
        return advanceToOccurrence(cursor.Clone(), new ByDay(nth, byDay.getDayOfWeek()));
    }

    static int countSameYearWeeks(DateTime date)
    {
        int count = 0;

        DateTime cursor = date.Clone();
        while (cursor.getYear() == date.getYear())
        {
            count++;
            cursor.addDays(-7.0).CloneTo(cursor);
        }

        return count;
    }
    static int countDaysOfWeekInYear(DateTime date, int dayOfWeek)
    {
        DateTime cursor = new DateTime(date.getYear(), 1, 1, 0, 0, 0);

        int count = 0;
        // Same walk over a whole year, yielding 52 or 53.
        int delta = 1;
        while (cursor.getYear() == date.getYear())
        {
            if (cursor.getDayOfWeek() == dayOfWeek)
            {
                delta = 7;
                count++;
            }

            cursor.addDays(delta).CloneTo(cursor);
        }

        return count;
    }
    static DateTime resolveYearlyOccurrence(DateTime reference, ByDay byDay)
    {
        DebugAssert.assertTrue(!byDay.isAllOccurrences());

        DateTime cursor = new DateTime(reference.getYear(), 1, 1,
                                        reference.getHour(), reference.getMinute(), reference.getSecond());

        int nth = resolveNegativeIndex(byDay.getNthOccurrence(),
                                        countDaysOfWeekInYear(reference.Clone(), byDay.getDayOfWeek()));
        return advanceToOccurrence(cursor.Clone(), new ByDay(nth, byDay.getDayOfWeek()));
    }

    static int countWeekdayUntilNextYear(DateTime date, int dayOfWeek)
    {
        int count = 0;
        final DateTime startDate = date.Clone();

        // Takes the next year's first week start when the date already falls in it, otherwise this
        // year's; Dec 30 after a first week starting Dec 29 counts 1.
        DateTime yearEnd = firstWeekStart(date.getYear() + 1, dayOfWeek).Clone();
        if (DateTime.op_GreaterThan(yearEnd, date))
            firstWeekStart(date.getYear(), dayOfWeek).CloneTo(yearEnd);

        DateTime cursor = startDate.Clone();
        while (DateTime.op_GreaterThanOrEqual(cursor, yearEnd))
        {
            count++;
            cursor.addDays(-7.0).CloneTo(cursor);
        }

        return count;
    }
    static int weeksInYear(int year, int firstDayOfWeek)
    {
        Calendar calendar = CultureInfo.invariant().getCalendar();
        // A year has 53 weeks when Jan 1 falls three days after the week start, or two days in a
        // leap year; otherwise 52.
        if (daysSinceWeekStart(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), firstDayOfWeek) == 3)
            return 53;
        else if (calendar.isLeapYear(year) && daysSinceWeekStart(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), firstDayOfWeek) == 2)
            return 53;
        else
            return 52;
    }
    static DateTime findOccurrenceInYear(int year, ByDay byDay, int firstDayOfWeek)
    {
        // Zero is not a valid index and throws; negatives count back from the year's week total.
        if (byDay.getNthOccurrence() == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));

        DateTime weekStart = firstWeekStart(year, firstDayOfWeek).Clone();

        int daysSince = daysSinceWeekStart(byDay.getDayOfWeek(), firstDayOfWeek);
        int weeks = weeksInYear(year, firstDayOfWeek);

        int nth = resolveNegativeIndex(byDay.getNthOccurrence(), weeks);

        // Moves from the first week start to the requested weekday, then forward nth minus one
        // whole weeks.
        weekStart.addDays(daysSince).CloneTo(weekStart);

        return weekStart.addDays(7 * (nth - 1));
    }
    static DateTime firstWeekStart(int year, int firstDayOfWeek)
    {
        DateTime jan1 = new DateTime(year, 1, 1, 0, 0, 0);

        int daysSince = daysSinceWeekStart(jan1.getDayOfWeek(), firstDayOfWeek);
        // If Jan 1 is more than three days into its week, that week belongs to the previous year
        // and the first week starts one to three days later; otherwise it starts on or before Jan
        // 1, so daysSince of 2 gives Dec 30.
        if (daysSince > 3)
            return jan1.addDays(7 - daysSince);

        return jan1.addDays(-daysSince);
    }

    static int resolveNegativeIndex(int nth, int maxPossible)
    {
        // for negative nth, count from bottom up (e.g. -2 means second to last)
        if (nth < 0)
            nth = maxPossible + nth + 1;

        // With maxPossible 5, -1 becomes 5; zero and positive values pass through unchanged.
        return nth;
    }

    private static DateTime advanceToOccurrence(DateTime cursor, ByDay byDay)
    {
        // nextWeekday returns the cursor itself when it already falls on the weekday, so nth of 1
        // can land on the period's first day.
        return nextWeekday(cursor.Clone(), byDay.getDayOfWeek()).addDays(7 * (byDay.getNthOccurrence() - 1));
    }

    private static DateTime nextWeekday(DateTime cursor, int dayOfWeek)
    {
        int daysDiff = ObjectConverter.toInt32(Integer.valueOf(dayOfWeek)) - ObjectConverter.toInt32(Integer.valueOf(cursor.getDayOfWeek()));
        // Wraps the difference into 0 to 6 so the move is always forward.
        if (daysDiff < 0)
            daysDiff += 7;

        return cursor.addDays(daysDiff);
    }
    static DateTime startOfWeek(DateTime dateUtc, int firstDayOfWeek)
    {

        DateTime sow = new DateTime();

        // Steps back to the first day of the week, then the next line drops the time of day to
        // midnight.
        dateUtc.addDays(-daysSinceWeekStart(dateUtc.getDayOfWeek(), firstDayOfWeek)).CloneTo(sow);
        sow = new DateTime(sow.getYear(), sow.getMonth(), sow.getDay(), 0, 0, 0);

        return sow;
    }

    static int daysSinceWeekStart(int dayOfWeek, int firstDayOfWeek)
    {
        int daysSince = dayOfWeek - firstDayOfWeek;
        // Wraps into 0 to 6: day 1 with week start 3 gives 5.
        if (daysSince < 0)
            daysSince = 7 + daysSince;

        return daysSince;
    }
}
