package com.aspose.email.internal.calendar;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * A calendar: divides time into eras, years, months, weeks and days. The subclasses (the Gregorian calendar and the
 * culture calendars) give the date parts; this base gives what follows from them.
 */
public abstract class Calendar2 {
    /** The last year of a 100-year range that two-digit years fall in; -1 until a subclass sets its default. */
    int year = -1;

    private boolean readOnly;

    /** The eras of the calendar, newest first. */
    public abstract int[] getEras();

    /** The latest date and time the calendar supports. */
    public DateTime getMaxSupportedDateTime() {
        return DateTime.MaxValue.Clone();
    }

    /** The earliest date and time the calendar supports. */
    public DateTime getMinSupportedDateTime() {
        return DateTime.MinValue.Clone();
    }

    /** The current era of the calendar. */
    public int getCurrentEra() {
        return 0;
    }

    /** The last year of the 100-year range that a two-digit year stands for. */
    public int getTwoDigitYearMax() {
        return year;
    }

    public void setTwoDigitYearMax(int value) {
        checkYear();
        year = value;
    }

    /** Whether the calendar may not be changed. */
    public boolean isReadOnly() {
        return readOnly;
    }

    void setReadOnly(boolean value) {
        readOnly = value;
    }

    /** Throws when the calendar is read-only (every setter checks this first). */
    void checkYear() {
        if (readOnly) {
            throw new InvalidOperationException("Instance is read-only.");
        }
    }

    public abstract int getDayOfMonth(DateTime time);

    /** The day of the week, 0 (Sunday) to 6 (Saturday). */
    public abstract int getDayOfWeek(DateTime time);

    /** The day of the year, from 1. */
    public abstract int getDayOfYear(DateTime time);

    public abstract int getMonthOf(DateTime time);

    public abstract int getYearOf(DateTime time);

    public abstract int getEraOf(DateTime time);

    /** The month of the date (the same as {@link #getMonthOf(DateTime)}). */
    public int getMonth(DateTime time) {
        return getMonthOf(time);
    }

    /** The era of the date (the same as {@link #getEraOf(DateTime)}). */
    public int getEra(DateTime time) {
        return getEraOf(time);
    }

    public abstract int getDaysInMonth(int year, int month, int era);

    public abstract int getDaysInYear(int year, int era);

    public abstract int getMonthsInYear(int year, int era);

    /** The number of months in the year of the current era. */
    public int getMonthsInYear(int year) {
        return getMonthsInYear(year, getCurrentEra());
    }

    public abstract boolean isLeapYear(int year, int era);

    public abstract DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era);

    /**
     * The week of the year that holds the date, counted by a rule: 0 the first week starts on January 1, 1 the first
     * week is the first full week, 2 the first week is the first with at least four days; weeks start on the given
     * day (0 Sunday .. 6 Saturday).
     */
    public abstract int addUnits(DateTime time, int rule, int firstDayOfWeek);

    /** The week of the year when the first week starts on January 1 and weeks start on the given day. */
    int addDays(DateTime time, int firstDayOfWeek) {
        int dayOfYear = getDayOfYear(time) - 1;
        int dayForJan1 = getDayOfWeek(time) - (dayOfYear % 7);
        int offset = (dayForJan1 - firstDayOfWeek + 14) % 7;
        return (dayOfYear + offset) / 7 + 1;
    }

    /** A copy of the calendar that may be changed. */
    public abstract Object deepClone();
}
