package com.aspose.email.internal.globalization;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * The Gregorian calendar as cultures give it: date parts, lengths of years and months, and week numbers.
 */
public class Calendar
{
    public static final int FirstDay = 0;
    public static final int FirstFullWeek = 1;
    public static final int FirstFourDayWeek = 2;

    public DateTime addDays(DateTime time, int days)
    {
        return time.addDays(days);
    }

    public DateTime addWeeks(DateTime time, int weeks)
    {
        return time.addDays(weeks * 7.0);
    }

    public DateTime addMonths(DateTime time, int months)
    {
        return time.addMonths(months);
    }

    public DateTime addYears(DateTime time, int years)
    {
        return time.addYears(years);
    }

    public int getYear(DateTime time)
    {
        return time.getYear();
    }

    public int getMonth(DateTime time)
    {
        return time.getMonth();
    }

    public int getDayOfMonth(DateTime time)
    {
        return time.getDay();
    }

    /** 0 Sunday ... 6 Saturday. */
    public int getDayOfWeek(DateTime time)
    {
        return time.getDayOfWeek();
    }

    /** 1 for the first of January. */
    public int getDayOfYear(DateTime time)
    {
        return time.getDayOfYear();
    }

    public int getDaysInMonth(int year, int month)
    {
        return DateTime.daysInMonth(year, month);
    }

    public int getDaysInYear(int year)
    {
        return DateTime.isLeapYear(year) ? 366 : 365;
    }

    public int getMonthsInYear(int year)
    {
        return 12;
    }

    public boolean isLeapYear(int year)
    {
        return DateTime.isLeapYear(year);
    }

    /**
     * The week of the year that holds the date, weeks starting on firstDayOfWeek (0 Sunday ... 6 Saturday).
     * Rule 0 (FirstDay): week 1 holds January 1st. Rule 1 (FirstFullWeek): week 1 is the first full week.
     * Rule 2 (FirstFourDayWeek): week 1 is the first week with four or more days of the year.
     * Days before week 1 belong to the last week of the year before.
     */
    public int getWeekOfYear(DateTime time, int rule, int firstDayOfWeek)
    {
        if (firstDayOfWeek < 0 || firstDayOfWeek > 6)
        {
            throw new ArgumentOutOfRangeException("firstDayOfWeek");
        }
        int dayOfYear = time.getDayOfYear() - 1;
        // day of week of January 1st
        int jan1 = (time.getDayOfWeek() - dayOfYear % 7 + 14) % 7;
        int offset = (jan1 - firstDayOfWeek + 7) % 7; // days of the year in a week begun the year before
        switch (rule)
        {
            case FirstDay:
                return (dayOfYear + offset) / 7 + 1;
            case FirstFullWeek:
            case FirstFourDayWeek:
            {
                int minDays = rule == FirstFullWeek ? 7 : 4;
                int daysInFirst = 7 - offset; // days of the year in the week holding January 1st
                int start = daysInFirst >= minDays ? -offset : daysInFirst; // day of year where week 1 begins
                if (dayOfYear >= start)
                {
                    return (dayOfYear - start) / 7 + 1;
                }
                DateTime lastOfPrevious = time.addDays(-(dayOfYear + 1));
                return getWeekOfYear(lastOfPrevious, rule, firstDayOfWeek);
            }
            default:
                throw new ArgumentOutOfRangeException("rule");
        }
    }
}
