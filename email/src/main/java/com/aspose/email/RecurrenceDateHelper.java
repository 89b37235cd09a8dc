package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.globalization.Calendar;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

class RecurrenceDateHelper
{
    /// <summary>
    /// Finds the number of the same day of week in the month of the date supplied.
    /// <para>I.e. if the date is the 3rd Wednesday of March then this method returns 3,
    /// if it is the 5th Wed of March then this methods returns 5, etc.</para>
    /// </summary>
    /// <returns>Number of weekdays within the month</returns>
    static int countWeekdaysInMonth(DateTime date)
    {
        DateTime startOfMonth = date.Clone();
        int result = 0;
        while (startOfMonth.getMonth() == date.getMonth())
        {
            result++;
            startOfMonth.addDays(-7).CloneTo(startOfMonth);
        }
        return result;
    }

    /// <summary>
    /// Gets the number of occurences of a nominated day of week in the month of <paramref name="date" />.
    /// </summary>
    /// <param name="date"></param>
    /// <param name="dayOfWeek">Day of week to count.</param>
    /// <returns>The number of occurences of <paramref name="dayOfWeek" /> in the month of <paramref name="date" />.</returns>
    static int countDayOfWeekInMonth(DateTime date, int dayOfWeek)
    {
        DateTime startOfMonth = new DateTime(date.getYear(), date.getMonth(), 1, 0, 0, 0);
        int result = 0;
        int increment = 1;
        while (startOfMonth.getMonth() == date.getMonth())
        {

            if (startOfMonth.getDayOfWeek() == dayOfWeek)
            {
                result++;
                increment = 7;
            }
            startOfMonth.addDays(increment).CloneTo(startOfMonth);
        }
        return result;
    }

    /// <summary>
    /// Calculates the n<sup>th</sup> day of week within the <paramref name="month" />.
    /// </summary>
    /// <param name="month">The month in which the date will occur. The <see cref="DateTime.Day"/>
    /// property of this value is ignored.</param>
    /// <param name="nThWeekday">The weekday and ordinal number of that weekday within the month.</param>
    /// <returns>The Date of the n<sup>th</sup> day of <paramref name="nThWeekday" />.<see cref="ByDay.getDayOfWeek"/> within the month <paramref name="month" /> in the specified year.</returns>
    static DateTime nthDayOfMonth(DateTime month, ByDay nThWeekday)
    {
        Checks.requireNonNull(nThWeekday, ResourceStringDecoder.decode(new byte[]{}));
        DebugAssert.assertTrue(!nThWeekday.isAllOccurrences());
        DateTime startOfMonth = new DateTime(month.getYear(), month.getMonth(), 1, month.getHour(),
                month.getMinute(), month.getSecond());
        int occurence = resolveOccurrence(nThWeekday.getNthOccurrence()
                , countDayOfWeekInMonth(month.Clone(), nThWeekday.getDayOfWeek()));
        return dateOfOccurrence(startOfMonth.Clone(), new ByDay(occurence, nThWeekday.getDayOfWeek()));
    }

    /**
     * Gets the ordinal number of the date's day of week within the year of the date,
     * counting back week by week to the start of the year.
     */
    static int countWeekdaysInYear(DateTime date)
    {
        int result = 0;
        DateTime startOfYear = date.Clone();
        while (startOfYear.getYear() == date.getYear())
        {
            result++;
            startOfYear.addDays(-7).CloneTo(startOfYear);
        }
        return result;
    }

    /**
     * Gets the number of occurences of a nominated day of week in the year of the <paramref name="date" />.
     *
     * @param date
     * @param dayOfWeek Day of week to count.
     * @return The number of occurences of <paramref name="dayOfWeek" /> in the year of <paramref name="date" />.
     */
    static int countDayOfWeekInYear(DateTime date, int dayOfWeek)
    {
        DateTime startOfYear = new DateTime(date.getYear(), 1, 1, 0, 0, 0);
        int result = 0;
        int increment = 1;
        while (startOfYear.getYear() == date.getYear())
        {

            if (startOfYear.getDayOfWeek() == dayOfWeek)
            {
                result++;
                increment = 7;
            }
            startOfYear.addDays(increment).CloneTo(startOfYear);
        }
        return result;
    }

    /**
     * Calculates the n<sup>th</sup> day of week within the <paramref name="year" /> of the provided date.
     *
     * @param year         <see cref="DateTime"/> object, the year of which is used as the year in which the date will occur. All other properties are ignored.
     * @param nthDayOfYear The weekday and ordinal number of that weekday within the year.
     * @return The Date of the n<sup>th</sup> day of <paramref name="nthDayOfYear" />.<see cref="ByDay.getDayOfWeek"/> within the year of <paramref name="year"></paramref> property.
     */
    static DateTime nthDayOfYear(DateTime year, ByDay nthDayOfYear)
    {
        DebugAssert.assertTrue(!nthDayOfYear.isAllOccurrences());
        DateTime startOfYear = new DateTime(year.getYear(), 1, 1, year.getHour(), year.getMinute(),
                year.getSecond());
        int occurence = resolveOccurrence(nthDayOfYear.getNthOccurrence()
                , countDayOfWeekInYear(year.Clone(), nthDayOfYear.getDayOfWeek()));
        return dateOfOccurrence(startOfYear.Clone(), new ByDay(occurence, nthDayOfYear.getDayOfWeek()));
    }

    /**
     * Gets the week number of <paramref name="startDay"/>, counting weeks that begin on
     * <paramref name="dayOfWeek"/> from the first week start of its year.
     */
    static int countDayOfWeekFromDate(DateTime startDay, int dayOfWeek)
    {
        int result = 0;
        DateTime currentDay = startDay.Clone();

        // first week start of the following year, unless the date has not reached it yet
        DateTime endDate = firstWeekStart(startDay.getYear() + 1, dayOfWeek).Clone();

        if (DateTime.op_GreaterThan(endDate, startDay))
        {
            firstWeekStart(startDay.getYear(), dayOfWeek).CloneTo(endDate);
        }

        while (DateTime.op_GreaterThanOrEqual(currentDay, endDate))
        {
            result++;
            currentDay.addDays(-7).CloneTo(currentDay);
        }

        return result;
    }

    /**
     * The number of weeks in a given year with the first day of week as
     * <paramref name="firstDayOfWeek" />
     *
     */
    static int weeksInYear(int year, int firstDayOfWeek)
    {
        Calendar CurrentCal = CultureInfoProvider.getInvariantCulture().getDefaultCalendar();

        if (daysSince(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), firstDayOfWeek) == 3)
        {
            return 53;
        }

        if (CurrentCal.isLeapYear(year) &&
                daysSince(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), firstDayOfWeek) == 2)
        {
            return 53;
        }

        return 52;
    }

    /**
     * Gets the date of the <paramref name="nThWeekday"/>'s day of week in its n<sup>th</sup> week of the given year.
     *
     */
    static DateTime nthWeekdayOfYear(int year, ByDay nThWeekday, int firstDayOfWeek)
    {
        String errorStr = ResourceStringDecoder.decode(new byte[]{});
        if (nThWeekday.getNthOccurrence() == 0) throw new ArgumentException(errorStr);

        DateTime startOfYear = firstWeekStart(year, firstDayOfWeek).Clone();

        int dayOfWeek = daysSince(nThWeekday.getDayOfWeek(), firstDayOfWeek);

        int weekNum = resolveOccurrence(nThWeekday.getNthOccurrence(), weeksInYear(year, firstDayOfWeek));

        startOfYear.addDays(dayOfWeek).CloneTo(startOfYear);
        return startOfYear.addDays((7 * (weekNum - 1)));
    }

    static DateTime firstWeekStart(int year, int firstDayOfWeek)
    {
        DateTime startOfYear = new DateTime(year, 1, 1, 0, 0, 0);

        int dayOfWeek = daysSince(startOfYear.getDayOfWeek(), firstDayOfWeek);

        return dayOfWeek > 3
                ? startOfYear.addDays(7 - dayOfWeek)
                : startOfYear.addDays(-dayOfWeek);
    }

    static int resolveOccurrence(int occurrence, int maximum)
    {
        return (occurrence < 0) ? (maximum + occurrence + 1) : occurrence;
    }

    /**
     * Gets the date of the <paramref name="nthOccurrence" />'s
     * day of week counted from the start date of <paramref name="firstDay" />.
     *
     * @param firstDay The first day from which the occurrences are counted.
     * @return The Date of the n<sup>th</sup> day of <paramref name="nthOccurrence" />.<see cref="ByDay.getDayOfWeek"/> on or after <paramref name="firstDay" />.
     */
    private static DateTime dateOfOccurrence(DateTime firstDay, ByDay nthOccurrence)
    {
        return alignToDayOfWeek(firstDay.Clone(), nthOccurrence.getDayOfWeek())
                .addDays(7 * (nthOccurrence.getNthOccurrence() - 1));
    }

    private static DateTime alignToDayOfWeek(DateTime dt, int dayOfWeek)
    {
        int curDayOfWeek = ByteStringConverter.toInt(dt.getDayOfWeek());
        int requiredDayOfWeek = ByteStringConverter.toInt(dayOfWeek);

        return dt.addDays((curDayOfWeek <= requiredDayOfWeek)
                ? (requiredDayOfWeek - curDayOfWeek)
                : (7 + requiredDayOfWeek - curDayOfWeek));
    }

    /**
     * Gives the date of the first day of the week of the given <paramref name="date"/>.
     *
     */
    static DateTime startOfWeek(DateTime date, int firstDayOfWeek)
    {
        DateTime result = new DateTime();
        date.addDays(-daysSince(date.getDayOfWeek(), firstDayOfWeek)).CloneTo(result);
        return new DateTime(result.getYear(), result.getMonth(), result.getDay(), 0, 0, 0);
    }

    static int daysSince(int dayOfWeek, int startDayOfWeek)
    {
        int result = dayOfWeek - startDayOfWeek;
        return (result < 0) ? (7 + result) : result;
    }
}
