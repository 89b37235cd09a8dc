package com.aspose.email;

import com.aspose.email.internal.core.HexParser;
import com.aspose.email.internal.globalization.CalendarInfo;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

class ByDayCalculator
{
    /// The week of the month that contains the specified date.
    static int weeksInMonth(DateTime date)
    {
        int count = 0;
        DateTime tmp = date.Clone();
        while (tmp.getMonth() == date.getMonth())
        {
            ++count;
            tmp = tmp.addDays(-7).Clone();
        }
        return count;
    }

    /// The number of times that a weekday occurs within the respective month.
    static int countWeekdayInMonth(DateTime date, int day)
    {
        DateTime tmp = new DateTime(date.getYear(), date.getMonth(), 1, 0,
            0, 0);

        int count = 0;
        int delta = 1;
        while (tmp.getMonth() == date.getMonth())
        {
            if (tmp.getDayOfWeek() == day)
            {
                ++count;
                delta = 7;
            }
            tmp = tmp.addDays(delta).Clone();
        }
        return count;
    }

    /// Resolve a BYDAY value for a 'monthly by day' recurrence rule.
    static DateTime resolveMonthlyByDay(DateTime date, ByDay byDay)
    {
        Preconditions.requireNonNull(byDay, ResourceStringReader.decodeString(new byte[] {}));
        AssertHelper.isTrue(!byDay.isAllOccurrences());

        DateTime beginOfMonth =
            new DateTime(date.getYear(), date.getMonth(), 1,
                date.getHour(), date.getMinute(), 
                date.getSecond());

        int nth = normalizeOccurrence(byDay.getNthOccurrence(),
            countWeekdayInMonth(date.Clone(), byDay.getDayOfWeek()));
        return nthWeekdayFrom(beginOfMonth.Clone(), new ByDay(nth, byDay
            .getDayOfWeek()));
    }

    /// The week of the year that contains the specified date.
    static int weeksInYear(DateTime date)
    {
        int count = 0;
        DateTime tmp = date.Clone();
        while (tmp.getYear() == date.getYear())
        {
            ++count;
            tmp = tmp.addDays(-7).Clone();
        }
        return count;
    }

    /// The number of times that a weekday occurs within the respective year.
    static int countWeekdayInYear(DateTime date, int day)
    {
        DateTime tmp = new DateTime(date.getYear(), 1, 1, 0, 0, 0);

        int count = 0;
        int delta = 1;
        while (tmp.getYear() == date.getYear())
        {
            if (tmp.getDayOfWeek() == day)
            {
                ++count;
                delta = 7;
            }
            tmp = tmp.addDays(delta).Clone();
        }
        return count;
    }

    /// Resolve a BYDAY value for a 'yearly by day' recurrence rule.
    static DateTime resolveYearlyByDay(DateTime date, ByDay byDay)
    {
        AssertHelper.isTrue(!byDay.isAllOccurrences());

        DateTime start = new DateTime(date.getYear(), 1, 1,
            date.getHour(), date.getMinute(), date.getSecond());

        int nth = normalizeOccurrence(byDay.getNthOccurrence(),
            countWeekdayInYear(date.Clone(), byDay.getDayOfWeek()));
        return nthWeekdayFrom(start.Clone(), new ByDay(nth, byDay.getDayOfWeek()));
    }

    
    /// Determines the number of weeks in the specified week-numbering year.
    static int weeksInWeekYear(int year, int wekstart)
    {
        CalendarInfo calendar = CodePageRecordInfo.getCulture().getCalendar();
        DateTime yearStart = new DateTime(year, 1, 1, 1, 1, 1);
        if (daysSinceWeekday(yearStart.getDayOfWeek(), wekstart) == 3)
            return 53;

        if (calendar.isLeapYear(year)
            && (daysSinceWeekday(yearStart.getDayOfWeek(), wekstart) == 2))
            return 53;

        return 52;
    }

    /// The week number of the date within its week-numbering year.
    static int countWeekdaysUntilNextYear(DateTime date, int weekday)
    {
        int count = 0;
        DateTime tmp = date.Clone();
        DateTime start = firstWeekStart(date.getYear() + 1, weekday).Clone();
        if (DateTime.op_GreaterThan(start, date))
            firstWeekStart(date.getYear(), weekday).CloneTo(start);
        while (DateTime.op_GreaterThanOrEqual(tmp, start))
        {
            ++count;
            tmp = tmp.addDays(-7).Clone();
        }
        return count;
    }

    /// Resolve a BYDAY value for a week date recurrence rule.
    static DateTime resolveWeekOfYearByDay(int year, ByDay byDay,
        int wekstart)
    {
        if (byDay.getNthOccurrence() == 0)
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[] {}));

        DateTime start = firstWeekStart(year, wekstart).Clone();
        int offset = daysSinceWeekday(byDay.getDayOfWeek(), wekstart);
        int nth = normalizeOccurrence(byDay.getNthOccurrence(),
            weeksInWeekYear(year, wekstart));
        return start.Clone().addDays(offset).addDays((nth - 1) * 7);
    }

    /// Determines first week of the given year.
    static DateTime firstWeekStart(int year, int wekstart)
    {
        DateTime date = new DateTime(year, 1, 1, 0, 0, 0);

        int offset = daysSinceWeekday(date.getDayOfWeek(), wekstart);
        if (offset > 3)
            return date.addDays(7 - offset);

        return date.addDays(-offset);
    }

    /// The normalized position of a negative occurrence counted from 1.
    static int normalizeOccurrence(int n, int max)
    {
        return n < 0 ? max + n + 1 : n;
    }

    /// The day of the nth weekday, counting from the beginning of specified
    /// period.
    private static DateTime nthWeekdayFrom(DateTime period, ByDay byDay)
    {
        DateTime date = alignToWeekday(period.Clone(), byDay.getDayOfWeek());
        return date.addDays(7 * (byDay.getNthOccurrence() - 1));
    }

    /// Rounds the given date up to the closest occurrence of the desired weekday.
    private static DateTime alignToWeekday(DateTime from, int weekday)
    {
        int delta = HexParser.toIndex(from.getDayOfWeek()) <= HexParser.toIndex(weekday) ? 0 : 7;
        int days = HexParser.toIndex(weekday) + delta - HexParser.toIndex(from.getDayOfWeek());
        return from.addDays(days);
    }

    /// The midnight starting the week that contains the given date.
    static DateTime startOfWeek(DateTime date, final int wekstart)
    {
        DateTime tempDate = new DateTime();
        date.addDays(-daysSinceWeekday(date.getDayOfWeek(), wekstart)).CloneTo(tempDate);
        return new DateTime(tempDate.getYear(), tempDate.getMonth(), tempDate.getDay(), 0, 0, 0);
    }

    /**
     * Returns the number of days since the week start for the given weekday.
     */
    static int daysSinceWeekday(int weekday, int wekstart)
    {
        int since_week_start = weekday - wekstart;
        if (since_week_start < 0)
            since_week_start = 7 + since_week_start;
        return since_week_start;
    }
}
