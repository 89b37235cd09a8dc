/*
 * Performs weekday arithmetic for recurrence rules: counting how often a weekday falls in a month
 * or year, finding its nth occurrence (a negative index counts from the end), and locating
 * numbered weeks, where week one is the first week holding at least four days of the new year. The
 * nth lookups first count the occurrences, turn the index into a positive one with
 * resolveNthIndex, and then step forward in whole weeks from a start date. weekdayDistance is the
 * shared modulo-7 helper, and no method keeps state.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ValueConverter;
import com.aspose.email.internal.globalization.CalendarBase;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

class ByDayCalculator
{
    /**
     * Counts source and each earlier same-weekday date still in its month by stepping back seven
     * days at a time. A source on the 15th counts the 15th, 8th and 1st, giving 3.
     */
    static int weeksInMonth(DateTime source)
    {
        int count = 0;
        DateTime date = source.Clone();

        while (date.getMonth() == source.getMonth())
        {
            ++count;
            date.addDays(-7.0).CloneTo(date);
        }

        return count;
    }

    /**
     * Steps one day at a time from the 1st until the weekday matches, then seven days at a time,
     * so the result is that weekday's count in the month: always 4 or 5.
     */
    static int countWeekdayInMonth(DateTime source, int weekday)
    {
        int weeks = 0;
        DateTime date = new DateTime(source.getYear(), source.getMonth(), 1, 0, 0, 0);
        int dayDifference = 1;

        while (date.getMonth() == source.getMonth())
        {
            if (date.getDayOfWeek() == weekday)
            {
                ++weeks;
                dayDifference = 7;
            }

            date.addDays(dayDifference).CloneTo(date);
        }

        return weeks;
    }

    /**
     * Builds the 1st of the month with source's time of day. An index of -1 in a month with five
     * matching days resolves to 5, the last one.
     */
    static DateTime nthWeekdayInMonth(DateTime source, ByDay byday)
    {
        ArgumentGuard.requireNonNull(byday, XorStringDecoder.decode(new byte[]{}));
        DebugChecks.check(!byday.isAllOccurrences());
        DateTime month = new DateTime(source.getYear(), source.getMonth(), 1, source.getHour(), source.getMinute(), source.getSecond());
        int nth = resolveNthIndex(byday.getNthOccurrence(), countWeekdayInMonth(source.Clone(), byday.getDayOfWeek()));
        return nthWeekdayOfMonthDate(month.Clone(), new ByDay(nth, byday.getDayOfWeek()));
    }

    /**
     * Uses the same backward weekly walk as weeksInMonth, bounded by source's year instead of its
     * month.
     */
    static int weeksInYear(DateTime source)
    {
        int count = 0;
        DateTime date = source.Clone();

        while (date.getYear() == source.getYear())
        {
            ++count;
            date.addDays(-7.0).CloneTo(date);
        }

        return count;
    }

    static int countWeekdayInYear(DateTime source, int weekday)
    {
        int weeks = 0;
        DateTime date = new DateTime(source.getYear(), 1, 1, 0, 0, 0);
        int dayDifference = 1;

        while (date.getYear() == source.getYear())
        {
            if (date.getDayOfWeek() == weekday)
            {
                ++weeks;
                dayDifference = 7;
            }

            date.addDays(dayDifference).CloneTo(date);
        }

        return weeks;
    }

    /**
     * Year counterpart of nthWeekdayInMonth: it starts from 1 January and reuses the month helper,
     * which works from any start date.
     */
    static DateTime nthWeekdayInYear(DateTime source, ByDay byday)
    {
        DebugChecks.check(!byday.isAllOccurrences());
        DateTime year = new DateTime(source.getYear(), 1, 1, source.getHour(), source.getMinute(), source.getSecond());
        int nth = resolveNthIndex(byday.getNthOccurrence(), countWeekdayInYear(source.Clone(), byday.getDayOfWeek()));
        return nthWeekdayOfMonthDate(year.Clone(), new ByDay(nth, byday.getDayOfWeek()));
    }

    /**
     * Counts the weeks of endDate's week-numbered year up to and including endDate, with weekday
     * as the first day of the week. Next year's week one is tried first because late-December
     * dates can already belong to it.
     */
    static int countWeekdaysUntil(DateTime endDate, int weekday)
    {
        int weeks = 0;
        DateTime date = endDate.Clone();
        DateTime firstDayOfWeek = firstWeekStart(endDate.getYear() + 1, weekday).Clone();

        if (DateTime.op_GreaterThan(firstDayOfWeek, endDate))
        {
            firstWeekStart(endDate.getYear(), weekday).CloneTo(firstDayOfWeek);
        }

        while (DateTime.op_GreaterThanOrEqual(date, firstDayOfWeek))
        {
            ++weeks;
            date.addDays(-7.0).CloneTo(date);
        }

        return weeks;
    }

    /**
     * Returns 53 when 1 January is the fourth day of its week, or the third in a leap year; every
     * other year has 52.
     */
    static int getIsoWeeksInYear(int year, int firstDayOfWeek)
    {
        CalendarBase calendar = CodePageSpec.getInvariantCulture().getCalendar();

        int day = weekdayDistance(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), firstDayOfWeek);

        if (day == 3)
        {
            return 53;
        }

        if (calendar.isLeapYear(year))
        {
            day = weekdayDistance(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), firstDayOfWeek);

            if (day == 2)
            {
                return 53;
            }
        }

        return 52;
    }

    /**
     * The index is resolved against the year's week count, so -1 picks the weekday in the last
     * numbered week. An index of zero throws.
     */
    static DateTime dateOfNthWeekday(int year, ByDay byday, int firstDayOfWeek)
    {
        if (byday.getNthOccurrence() == 0)
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        DateTime start = firstWeekStart(year, firstDayOfWeek).Clone();
        int weekdayOffset = weekdayDistance(byday.getDayOfWeek(), firstDayOfWeek);

        int nth = resolveNthIndex(byday.getNthOccurrence(), getIsoWeeksInYear(year, firstDayOfWeek));

        start.addDays(weekdayOffset).CloneTo(start);
        return start.addDays(7 * (nth - 1));
    }

    /**
     * When 1 January is past the fourth day of its week, that week belongs to the prior year and
     * week one starts the next week. With Monday starts, a Friday 1 January gives distance 4 and a
     * start of 4 January; a Thursday gives distance 3 and a start of 29 December.
     */
    static DateTime firstWeekStart(int year, int firstDayOfWeek)
    {
        DateTime yearStart = new DateTime(year, 1, 1, 0, 0, 0);
        int daysDifference = weekdayDistance(yearStart.getDayOfWeek(), firstDayOfWeek);

        if (daysDifference > 3)
        {
            return yearStart.addDays(7 - daysDifference);
        }

        return yearStart.addDays(-daysDifference);
    }

    /**
     * Positive indexes pass through unchanged; negative ones count back from temp, so -1 of 5
     * gives 5 and -2 gives 4.
     */
    static int resolveNthIndex(int nth, int temp)
    {
        return nth < 0? temp + nth + 1 : nth;
    }

    private static DateTime nthWeekdayOfMonthDate(DateTime monthStart, ByDay byday)
    {
        return moveToWeekday(monthStart.Clone(), byday.getDayOfWeek()).addDays(7 * (byday.getNthOccurrence() - 1));
    }

    /**
     * Moves forward 0 to 6 days to the first date on or after source with the wanted weekday. From
     * index 5 to index 1 it adds 1 + 7 - 5 = 3 days.
     */
    private static DateTime moveToWeekday(DateTime source, int weekday)
    {
        int sourceDayIndex = ValueConverter.toInt(Integer.valueOf(source.getDayOfWeek()));
        int requestedDayIndex = ValueConverter.toInt(Integer.valueOf(weekday));
        return source.addDays(requestedDayIndex + (sourceDayIndex <= requestedDayIndex? 0 : 7) - sourceDayIndex);
    }

    /**
     * Steps back to the week's first day, then truncates to midnight.
     */
    static DateTime startOfWeek(DateTime source, int firstDayOfWeek)
    {
        DateTime date = new DateTime();
        source.addDays(-weekdayDistance(source.getDayOfWeek(), firstDayOfWeek)).CloneTo(date);
        return new DateTime(date.getYear(), date.getMonth(), date.getDay(), 0, 0, 0);
    }

    /**
     * Gives the forward distance from formDay to day, modulo 7. For example, day 1 and formDay 3
     * give -2 + 7 = 5.
     */
    static int weekdayDistance(int day, int formDay)
    {
        int distance = day - formDay;
        return distance < 0? 7 + distance : distance;
    }
}
