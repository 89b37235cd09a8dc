/*
 * Date arithmetic for recurrence rules. It counts how often a weekday falls in a month or year,
 * finds the Nth or Nth-from-last weekday, and locates numbered weeks, where week one is the first
 * week with at least four days in the year. daysSinceWeekStart turns a day into an offset from a
 * chosen week start. resolveOccurrenceIndex turns negative indexes into ones counted from the
 * start; the higher-level methods build on both.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BoolConverter;
import com.aspose.email.internal.globalization.CalendarInfo;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

class RecurrenceCalculator {
    /**
     * Steps back a week at a time while still in the same month, giving the date's position among
     * its weekday in that month: the 15th counts 15, 8 and 1, so it returns 3.
     */
    static int countSameWeekdayInMonth(DateTime dateOfEvent) {
        DateTime dt = dateOfEvent.Clone();
        int weekIndex = 0;

        while (dt.getMonth() == dateOfEvent.getMonth()) {
            weekIndex++;
            dt = dt.addDays(-7.0d);
            dt.CloneTo(dt);
        }
        return weekIndex;
    }

    static int countWeekdayOccurrencesInMonth(DateTime dateOfEvent, int weekday) {
        int count;
        DateTime dt;

        count = 0;
        dt = new DateTime(dateOfEvent.getYear(), dateOfEvent.getMonth(), 1, 0, 0, 0);

        // Moves one day at a time until the first match, then a week at a time, so each match is
        // counted once: a 31-day month starting on that weekday gives 5 (1, 8, 15, 22, 29).
        int daysToAdd = 1;
        while (dt.getMonth() == dateOfEvent.getMonth()) {
            if (dt.getDayOfWeek() == weekday) {
                count++;
                daysToAdd = 7;
            }
            dt = dt.addDays(daysToAdd);
            dt.CloneTo(dt);
        }
        return count;
    }

    static DateTime nthWeekdayOfMonth(DateTime startDate, ByDay weekdayParam) {
        RecurrenceValidator.validate(weekdayParam,
                StringDecoder.decode(new byte[]{}));
        // A single date can only be picked for a specific occurrence, not for all of them.
        Logger2.assertTrue(!weekdayParam.isAllOccurrences());

        // Starts from day 1 of the month but keeps the start date's time of day, so the result
        // carries that time.
        DateTime occStart = new DateTime(startDate.getYear(), startDate.getMonth(), 1, startDate.getHour(),
                startDate.getMinute() , startDate.getSecond());
        // A negative occurrence counts from the month's end: -1 with 5 matching weekdays resolves
        // to 5, the last one.
        int monthOcc = resolveOccurrenceIndex(weekdayParam.getNthOccurrence(),
                countWeekdayOccurrencesInMonth(startDate.Clone(), weekdayParam.getDayOfWeek()));
        return nthWeekdayFromDate(occStart.Clone(),
                new ByDay(monthOcc, weekdayParam.getDayOfWeek()));
    }

    /**
     * Same backward weekly walk as the month version, but bounded by the year, so it gives the
     * date's position among its weekday in the year.
     */
    static int countWeeksInYear(DateTime dateOfEvent) {
        int weeks;
        DateTime dt;

        weeks = 0;
        dt = dateOfEvent.Clone();
        while (dt.getYear() == dateOfEvent.getYear()) {
            weeks++;
            dt = dt.addDays(-7.0d);
            dt.CloneTo(dt);
        }
        return weeks;
    }

    static int countWeekdayOccurrencesInYear(DateTime dateOfEvent, int weekday) {
        int count;
        DateTime dt;

        count = 0;
        dt = new DateTime(dateOfEvent.getYear(), 1, 1, 0, 0, 0);

        int daysToAdd = 1;
        while (dt.getYear() == dateOfEvent.getYear()) {
            if (dt.getDayOfWeek() == weekday) {
                count++;
                daysToAdd = 7;
            }
            dt = dt.addDays(daysToAdd);
            dt.CloneTo(dt);
        }
        return count;
    }

    static DateTime nthWeekdayOfYear(DateTime startDate, ByDay weekdayParam) {
        Logger2.assertTrue(!weekdayParam.isAllOccurrences());
        // Jan 1 with the start date's time of day, so the search covers the whole year.
        DateTime occStart = new DateTime(startDate.getYear(), 1, 1, startDate.getHour(), startDate.getMinute(),
                startDate.getSecond());

        int yearOcc = resolveOccurrenceIndex(weekdayParam.getNthOccurrence(),
                countWeekdayOccurrencesInYear(startDate.Clone(), weekdayParam.getDayOfWeek()));

        return nthWeekdayFromDate(occStart.Clone(),
                new ByDay(yearOcc, weekdayParam.getDayOfWeek()));
    }

    // Counts the weeks from the start of the first week of the date's week-based year up to the date
    static int countWeekdayFromDate(DateTime date, int weekday) {
        int count;
        DateTime dt;
        DateTime nextYear;

        count = 0;
        dt = date.Clone();
        // If the date already lies in the next year's first week, for example a late-December date
        // after that week began, counting uses that start; otherwise it uses this year's first
        // week.
        nextYear = firstWeekStartOfYear(date.getYear() + 1, weekday).Clone();
        if (DateTime.op_GreaterThan(nextYear, date)) {
            firstWeekStartOfYear(date.getYear(), weekday).CloneTo(nextYear);
        }

        // Counts weekly steps back that stay on or after the start, giving a 1-based week number:
        // a date exactly at the start yields 1.
        while (DateTime.op_GreaterThanOrEqual(dt, nextYear)) {
            count++;
            dt = dt.addDays(-7.0d);
            dt.CloneTo(dt);
        }

        return count;
    }

    // Returns the number of weeks (52 or 53) in the given year
    static int getWeeksInYear(int year, int beginOfWeek) {
        // The calendar supplies only the leap-year test.
        CalendarInfo calendar = CodePageFactory.getInstance().getCalendar();

        DateTime firstDate = new DateTime(year, 1, 1, 1, 1, 1);
        // With a Monday week start, offset 3 is a Thursday and offset 2 a Wednesday, which matches
        // the ISO 8601 rule that years starting on Thursday, or leap years starting on Wednesday,
        // have 53 weeks.
        if (daysSinceWeekStart(firstDate.getDayOfWeek(),
                beginOfWeek) == 3) {
            return 53;
        } else if (calendar.isLeapYear(year) && daysSinceWeekStart(
                new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), beginOfWeek) == 2) {
            return 53;
        }
        return 52;
    }

    /**
     * Gives the date of a weekday in week number N of the year, with negative N counting from the
     * last week; N of 0 is rejected.
     */
    static DateTime nthWeekdayDateInYear(int year, ByDay byWeekNo, int beginOfWeek) {
        if (byWeekNo.getNthOccurrence() == 0) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}));
        }

        DateTime rslt = firstWeekStartOfYear(year, beginOfWeek).Clone();
        int weekDay = daysSinceWeekStart(byWeekNo.getDayOfWeek(),
                beginOfWeek);
        // -1 in a 53-week year resolves to 53.
        int weekNumber = resolveOccurrenceIndex(byWeekNo.getNthOccurrence(),
                getWeeksInYear(year, beginOfWeek));

        // Shifts from the first week's start to the weekday, then by whole weeks: week 2 with
        // offset 4 lands 4 + 7 = 11 days after that start.
        rslt.addDays(weekDay).CloneTo(rslt);
        rslt = rslt.addDays(7 * (weekNumber - 1));

        return rslt;
    }

    // Computes the beginning of the first week of the year
    // Parameter year
    // Parameter beginOfWeek representing first day of week
    // Returns day representing the beginning of the week
    static DateTime firstWeekStartOfYear(int year, int beginOfWeek) {
        DateTime date = new DateTime(year, 1, 1, 0, 0, 0);

        // Days since week Start
        int weekStart = daysSinceWeekStart(date.getDayOfWeek(), beginOfWeek);
        // More than 3 days of that week are in the previous year, so the first week starts next week
        if (weekStart > 3) {
            // Offset 5 moves forward 2 days into the next week; offset 2 moves back 2 days, into
            // December of the previous year.
            return date.addDays(7 - weekStart);
        } else {
            return date.addDays(-weekStart);
        }
    }

    // For negative occurrence the index is counting from the end.
    // Here we are converting negative indexes to absolute ones by adding count.
    static int resolveOccurrenceIndex(int index, int count) {
        // Example: index -1 with count 5 gives 5, and -2 gives 4; positive indexes pass through
        // unchanged.
        return ((index < 0) ? (count + index + 1) : index);
    }

    // Represents 0 based day of beginning of the week
    static int daysSinceWeekStart(int day, int firstDayOfWeek) {
        // Wraps negative differences into 0 to 6 when both inputs are day values: day 1 with week
        // start 3 gives -2 + 7 = 5.
        int diff = day - firstDayOfWeek;
        if (diff < 0) {
            diff += 7;
        }
        return diff;
    }

    private static DateTime nthWeekdayFromDate(DateTime start, ByDay weekdayParam) {
        // Finds the first such weekday on or after start, then adds N-1 weeks: the third
        // occurrence is 14 days after the first.
        return advanceToWeekday(start.Clone(), weekdayParam.getDayOfWeek())
                .addDays(7 * (weekdayParam.getNthOccurrence() - 1));
    }

    private static DateTime advanceToWeekday(DateTime startFrom, int weekDay) {
        int dayDiff = BoolConverter.convert(Integer.valueOf(startFrom.getDayOfWeek()))
                - BoolConverter.convert(Integer.valueOf(weekDay));
        // A non-positive difference means the target lies later in the week, so -diff days reach
        // it, or zero when already on it; otherwise 7 - diff wraps into the next week.
        return startFrom.addDays(dayDiff <= 0 ? -dayDiff : 7 - dayDiff);
    }

    /**
     * Moves back to the week's first day and drops the time of day, returning midnight of that
     * day.
     */
    static DateTime startOfWeekDate(DateTime date, int beginOfWeek) {
        DateTime startOfWeek = new DateTime();
        date.addDays(-daysSinceWeekStart(date.getDayOfWeek(),
                beginOfWeek)).CloneTo(startOfWeek);
        return new DateTime(startOfWeek.getYear(), startOfWeek.getMonth(),
                startOfWeek.getDay(), 0, 0, 0);
    }
}
