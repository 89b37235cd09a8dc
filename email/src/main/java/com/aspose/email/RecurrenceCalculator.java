/*
 * Computes weekday positions for recurrence rules. The count helpers find how often a weekday
 * occurs, or which occurrence a date is, by stepping days or weeks within a month or year. The
 * getNth methods then turn a ByDay (weekday plus occurrence, negative meaning counted from the
 * end) into a date via normalizeOccurrence. The week-numbered path uses getFirstWeekStart,
 * getDayOffset and getWeeksInYear with a caller-chosen first day of the week.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

class RecurrenceCalculator {

    /**
     * Gives the ordinal of date's weekday within its month by stepping back a week until the month
     * changes. Example: the 15th steps through 15, 8 and 1, so the result is 3.
     */
    static int countWeeksInMonth(DateTime date) {
        DateTime dateTime = date.Clone();
        int num = 0;
        while (dateTime.getMonth() == date.getMonth()) {
            num++;
            dateTime.addDays(-7D).CloneTo(dateTime);
        }
        return num;
    }

    /**
     * Steps one day at a time until the first matching weekday, then seven days at a time, so it
     * counts the matches in the month (4 or 5). A value that never matches returns 0.
     */
    static int countDaysOfWeekInMonth(DateTime date, int value) {
        DateTime dateTime = new DateTime(date.getYear(), date.getMonth(), 1, 0, 0, 0);
        int num = 0;
        int d = 1;
        while (dateTime.getMonth() == date.getMonth()) {
            if (dateTime.getDayOfWeek() == value) {
                num++;
                d = 7;
            }
            dateTime.addDays(d).CloneTo(dateTime);
        }
        return num;
    }

    /**
     * The time of day comes from date, and the day is taken from the 1st. A negative occurrence is
     * resolved against the month's count, so -1 with 5 matches becomes 5.
     */
    static DateTime getNthDayOfMonth(DateTime date, ByDay pair) {
        ArgumentChecks.requireNonNull(pair, StringDecoder.decode(new byte[]{}));
        AssertionHelper.assertTrue(!pair.isAllOccurrences());
        DateTime dateTime = new DateTime(date.getYear(), date.getMonth(), 1, date.getHour(), date.getMinute(), date.getSecond());
        int countDaysOfWeekInMonth = countDaysOfWeekInMonth(date.Clone(), pair.getDayOfWeek());
        int num = normalizeOccurrence(pair.getNthOccurrence(), countDaysOfWeekInMonth);
        return getNthWeekdayOfMonth(dateTime.Clone(), new ByDay(num, pair.getDayOfWeek()));
    }

    /**
     * Gives the ordinal of date's weekday within its year, stepping back a week until the year
     * changes.
     */
    static int countWeeksInYear(DateTime date) {
        int num = 0;
        DateTime dateTime = date.Clone();
        while (dateTime.getYear() == date.getYear()) {
            num++;
            dateTime.addDays(-7D).CloneTo(dateTime);
        }
        return num;
    }

    static int countDaysOfWeekInYear(DateTime date, int value) {
        DateTime dateTime = new DateTime(date.getYear(), 1, 1, 0, 0, 0);
        int num = 0;
        int d = 1;
        while (dateTime.getYear() == date.getYear()) {
            if (dateTime.getDayOfWeek() == value) {
                num++;
                d = 7;
            }
            dateTime.addDays(d).CloneTo(dateTime);
        }
        return num;
    }

    /**
     * Counts the nth match forward from January 1, reusing the month helper, which has no month
     * limit.
     */
    static DateTime getNthDayOfYear(DateTime date, ByDay pair) {
        AssertionHelper.assertTrue(!pair.isAllOccurrences());
        DateTime dateTime = new DateTime(date.getYear(), 1, 1, date.getHour(), date.getMinute(), date.getSecond());
        int countDaysOfWeekInYear = countDaysOfWeekInYear(date.Clone(), pair.getDayOfWeek());
        int num = normalizeOccurrence(pair.getNthOccurrence(), countDaysOfWeekInYear);
        return getNthWeekdayOfMonth(dateTime.Clone(), new ByDay(num, pair.getDayOfWeek()));
    }

    /**
     * Gives date's week number in the week-numbered year. Week 1 of next year is used if it has
     * already begun, otherwise this year's week 1, and the method counts the weeks back from date
     * until it falls before that start.
     */
    static int countOccurrencesInYear(DateTime date, int value) {
        int num = 0;
        DateTime dateTime = date.Clone();
        DateTime dateTime2 = getFirstWeekStart(date.getYear() + 1, value).Clone();
        if (DateTime.op_GreaterThan(dateTime2, date)) {
            getFirstWeekStart(date.getYear(), value).CloneTo(dateTime2);
        }
        while (DateTime.op_GreaterThanOrEqual(dateTime, dateTime2)) {
            num++;
            dateTime.addDays(-7D).CloneTo(dateTime);
        }
        return num;
    }

    /**
     * A year has 53 weeks when January 1 lies 3 days after the week start, or 2 days in a leap
     * year under the current culture's calendar.
     */
    static int getWeeksInYear(int year, int firstDayOfWeek) {

        com.aspose.email.internal.globalization.CalendarInfo calendar = com.aspose.email.internal.globalization.Culture.getCurrent().getCalendar();
        int dayOffset = getDayOffset(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), firstDayOfWeek);
        if (dayOffset == 3) {
            return 53;
        }
        if (calendar.isLeapYear(year) && getDayOffset(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), firstDayOfWeek) == 2) {
            return 53;
        }
        return 52;
    }

    /**
     * A negative n counts back from the last week. Example: -1 in a 52-week year gives week-1
     * start plus the weekday offset plus 357 days.
     */
    static DateTime getNthDayOfWeekInYear(int year, ByDay pair, int firstDayOfWeek) {

        if (pair.getNthOccurrence() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        DateTime firstWeekStart = getFirstWeekStart(year, firstDayOfWeek).Clone();
        int dayOffset = getDayOffset(pair.getDayOfWeek(), firstDayOfWeek);
        int weeksInYear = getWeeksInYear(year, firstDayOfWeek);
        int num2 = normalizeOccurrence(pair.getNthOccurrence(), weeksInYear);
        firstWeekStart.addDays(dayOffset).CloneTo(firstWeekStart);
        return firstWeekStart.addDays(7 * (num2 - 1));
    }

    /**
     * January 1 is placed in week 1 when it lies at most 3 days into its week. Example: offset 2
     * starts week 1 on December 30, and offset 5 starts it on January 3.
     */
    static DateTime getFirstWeekStart(int year, int firstDayOfWeek) {
        DateTime dateTime = new DateTime(year, 1, 1, 0, 0, 0);
        int dayOffset = getDayOffset(dateTime.getDayOfWeek(), firstDayOfWeek);
        if (dayOffset > 3) {
            return dateTime.addDays(7 - dayOffset);
        }
        return dateTime.addDays(-dayOffset);
    }

    /**
     * Example: -1 with 5 gives 5, and -2 with 52 gives 51.
     */
    static int normalizeOccurrence(int occurrence, int weeks) {
        if (occurrence >= 0) {
            return occurrence;
        }
        return (occurrence + weeks) + 1;
    }

    private static DateTime getNthWeekdayOfMonth(DateTime date, ByDay pair) {
        DateTime dateTime = getNextDayOfWeek(date.Clone(), pair.getDayOfWeek());
        return dateTime.addDays(7 * (pair.getNthOccurrence() - 1));
    }

    /**
     * Returns the same day when the weekday already matches. Example: from day 5 to target 1 is 1
     * + 7 - 5 = 3 days ahead.
     */
    private static DateTime getNextDayOfWeek(DateTime dateTime, int nextDay) {
        int num = com.aspose.email.internal.b.BooleanConverter.toInt32(dateTime.getDayOfWeek());
        int num2 = com.aspose.email.internal.b.BooleanConverter.toInt32(nextDay);
        int days = (num2 + ((num) <= (num2) ? 0 : 7)) - num;
        return dateTime.addDays(days);
    }

    /**
     * The time is cut to midnight after stepping back to the week's first day.
     */
    static DateTime getWeekStart(DateTime date, int firstDayOfWeek) {
        DateTime dateTime = new DateTime();
        date.addDays(-getDayOffset(date.getDayOfWeek(), firstDayOfWeek)).CloneTo(dateTime);
        return new DateTime(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay(), 0, 0, 0);
    }

    /**
     * Gives the days from firstDayOfWeek forward to dayOfWeek, from 0 to 6 for inputs in that
     * range. Example: 1 against 3 gives -2 + 7 = 5.
     */
    static int getDayOffset(int dayOfWeek, int firstDayOfWeek) {
        int num = dayOfWeek - firstDayOfWeek;
        if (num >= 0) {
            return num;
        }
        return num + 7;
    }

}
