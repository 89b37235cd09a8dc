/*
 * Computes Gregorian date parts and era conversions over tick counts, where tick 0 falls on day 1
 * of year 1 as getDatePart shows. The constructor takes the year range from the first era, and era
 * lookups scan the eras array in order. createDateTime builds ticks through ymdToDays and
 * timeToTicks, while the get methods decode ticks through getDatePart. Both paths check the result
 * against the calendar's supported range.
 */
package com.belvovio.parser.internal.core.common.impl.runtime.globalization;

public final class CalendarCore {

    com.belvovio.parser.internal.c.a.i.t.util2.DateConverter minDate;
    int[] eraIds;
    int minYear;
    int maxYear;
    com.belvovio.parser.internal.core.common.impl.runtime.calendar.CalendarBase calendar;
    Era[] eras;
    /**
     * 864000000000 = 86,400 seconds × 10,000,000 ticks per second, so one tick is 100 nanoseconds.
     */
    private final long ticksPerDay = 864000000000L;

    public int[] getEraIds() {
        if (eraIds == null) {
            eraIds = new int[eras.length];
            for (int i = 0; i < eras.length; i++) {
                eraIds[i] = eras[i].eraId;
            }
        }
        // Built once from the eras and returned as a copy, so callers cannot alter the cached
        // array.
        return eraIds.clone();
    }

    public int getMaxYear() {
        return maxYear;
    }

    public CalendarCore(com.belvovio.parser.internal.core.common.impl.runtime.calendar.CalendarBase calendar, Era[] eras) {
        this.calendar = calendar;
        this.eras = eras;
        minDate = this.calendar.getMinSupportedDateTime();
        // Requires at least one era; the first era supplies the overall year bounds.
        maxYear = this.eras[0].maxYear;
        minYear = this.eras[0].minYear;
    }

    public int getDayOfMonth(com.belvovio.parser.internal.c.a.i.t.util2.DateConverter date) {
        return getDatePart(date.getTicks(), 3);
    }

    public int getDayOfWeek(com.belvovio.parser.internal.c.a.i.t.util2.DateConverter date) {
        validateTicks(date.getTicks());
        // Whole days plus one, modulo 7: day 0 gives 1 and day 6 gives 0.
        return (int) ((date.getTicks() / ticksPerDay + 1) % 7);
    }

    public int getEra(com.belvovio.parser.internal.c.a.i.t.util2.DateConverter date) {
        long ticks = date.getTicks();
        for (int i = 0; i < eras.length; ++i) {
            // Returns the first era whose start is at or before the date, so the eras array is
            // expected newest first; a date before every era start throws.
            if (ticks >= eras[i].startTicks) {
                return eras[i].eraId;
            }
        }
        throw new com.belvovio.parser.internal.core.common.impl.runtime.Exceptions.ArgumentOutOfRangeException2("ArgumentOutOfRange_Era");
    }

    public int toAbsoluteYear(int year, int era) {
        if (year < 0) {
            throw new com.belvovio.parser.internal.core.common.impl.runtime.Exceptions.ArgumentOutOfRangeException2("year");
        }

        // Era 0 stands for the calendar's current era.
        if (era == 0) {
            era = calendar.getCurrentEra();
        }

        for (int i = 0; i < eras.length; ++i) {
            if (era == eras[i].eraId) {
                if (year < eras[i].minYear || year > eras[i].maxYear) {
                    throw new com.belvovio.parser.internal.core.common.impl.runtime.Exceptions.ArgumentOutOfRangeException2("year");
                }
                // An era with yearOffset 1988 maps era year 5 to absolute year 1993; getYearOfEra
                // subtracts the same offset.
                return eras[i].yearOffset + year;
            }
        }
        throw new com.belvovio.parser.internal.core.common.impl.runtime.Exceptions.ArgumentOutOfRangeException2("era");
    }

    public int getMonth(com.belvovio.parser.internal.c.a.i.t.util2.DateConverter date) {
        return getDatePart(date.getTicks(), 2);
    }

    public int getYearOfEra(com.belvovio.parser.internal.c.a.i.t.util2.DateConverter date) {
        long ticks = date.getTicks();
        int year = getDatePart(ticks, 0);
        for (int i = 0; i < eras.length; ++i) {
            if (ticks >= eras[i].startTicks) {
                return year - eras[i].yearOffset;
            }
        }
        throw new com.belvovio.parser.internal.core.common.impl.runtime.Exceptions.ArgumentException2("Argument_NoEra");
    }

    public com.belvovio.parser.internal.c.a.i.t.util2.DateConverter createDateTime(int year, int month, int day,
                                                                                    int hour, int minute, int second, int millisecond, int era) {
        int realYear = toAbsoluteYear(year, era);
        long ticks = ymdToTicks(realYear, month, day) + timeToTicks(hour, minute, second, millisecond);
        validateTicks(ticks);
        return new com.belvovio.parser.internal.c.a.i.t.util2.DateConverter(ticks);
    }

    static long timeToTicks(int hour, int minute, int second, int millisecond) {
        if (hour >= 0 && hour < 24 && minute >= 0 && minute < 60 && second >= 0 && second < 60) {
            if (millisecond < 0 || millisecond >= 1000) {
                throw new com.belvovio.parser.internal.core.common.impl.runtime.Exceptions.ArgumentOutOfRangeException2("millisecond");
            }
            // For 1:00:00.500 this gives 36,000,000,000 + 5,000,000 = 36,005,000,000 ticks.
            return hmsToTicks(hour, minute, second) + millisecond * 10000L;
        }
        throw new com.belvovio.parser.internal.core.common.impl.runtime.Exceptions.ArgumentOutOfRangeException2("ArgumentOutOfRange_BadHourMinuteSecond");
    }

    static long hmsToTicks(int hour, int minute, int second) {
        long totalSeconds = hour * 3600L + minute * 60L + second;
        // The bound is Long.MAX_VALUE divided by 10,000,000, so the multiplication below cannot
        // overflow; inputs from timeToTicks stay under 86,400 and never reach it.
        if (totalSeconds > 922337203685L || totalSeconds < -922337203685L) {
            throw new com.belvovio.parser.internal.core.common.impl.runtime.Exceptions.ArgumentOutOfRangeException2("Overflow_TimeSpanTooLong");
        }
        return totalSeconds * 10000000L;
    }

    static long ymdToTicks(int year, int month, int day) {
        return ymdToDays(year, month, day) * 864000000000L;
    }

    static long ymdToDays(int year, int month, int day) {
        if (year < 1 || year > 9999) {
            throw new com.belvovio.parser.internal.core.common.impl.runtime.Exceptions.ArgumentOutOfRangeException2("ArgumentOutOfRange_BadYearMonthDay");
        }
        if (month < 1 || month > 12) {
            throw new com.belvovio.parser.internal.core.common.impl.runtime.Exceptions.ArgumentOutOfRangeException2("ArgumentOutOfRange_BadYearMonthDay");
        }
        // A year is leap when divisible by 4 and not by 100, unless divisible by 400. The table
        // holds cumulative days before each month, so adjacent entries give the month length.
        int[] monthDays = (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) ?
                GregorianCalendarHelper.daysToMonth366 : GregorianCalendarHelper.daysToMonth365;
        if (day < 1 || day > monthDays[month] - monthDays[month - 1]) {
            throw new com.belvovio.parser.internal.core.common.impl.runtime.Exceptions.ArgumentOutOfRangeException2("ArgumentOutOfRange_BadYearMonthDay");
        }

        // Days before the year count leap days up to year - 1: for year 401, y = 400 gives 146000
        // + 100 - 4 + 1 = 146097, one full 400-year cycle.
        int y = year - 1;
        return y * 365 + y / 4 - y / 100 + y / 400 +
                monthDays[month - 1] + day - 1;
    }

    /**
     * part selects the result: 0 year, 1 day of year, 2 month, 3 day of month.
     */
    int getDatePart(long ticks, int part) {
        validateTicks(ticks);

        int numWholeDays = (int) (ticks / ticksPerDay);

        int n400s = numWholeDays / 146097; // number of 400y cycles
        int remN400 = numWholeDays - n400s * 146097; // days in partial 400y

        int n100s = remN400 / 36524; // number of 100y cycles
        // The last day of a 400-year cycle would give 4 here, so capping at 3 keeps it in the
        // fourth century. Day 146096 gives n100s 3, remN100 36524, n4s 24, remN4 1460, n1s 4
        // capped to 3, year 400 and day of year 366.
        if (n100s == 4) {
            n100s = 3;
        }
        int remN100 = remN400 - n100s * 36524; // days in the partial 100 year

        int n4s = remN100 / 1461; // number of four year cycles
        int remN4 = remN100 - n4s * 1461; // days in partial 4y

        int n1s = remN4 / 365;  // number of years
        if (n1s == 4) {
            n1s = 3;
        }

        if (part == 0) {
            return n400s * 400 + n100s * 100 + n4s * 4 + n1s + 1;
        }

        int remN1 = remN4 - n1s * 365;
        if (part == 1) {
            return remN1 + 1;
        }

        // The fourth year of a 4-year cycle is leap, except in the last cycle of a century, unless
        // that century is the fourth of its 400-year cycle.
        int[] monthDays = (n1s == 3 && (n4s != 24 || n100s == 3)) ?
                GregorianCalendarHelper.daysToMonth366 : GregorianCalendarHelper.daysToMonth365;

        // Every month is shorter than 64 days, so remN1 / 64 never passes the right month and the
        // loop walks forward to it.
        int m = remN1 >> 6;
        while (remN1 >= monthDays[m]) {
            ++m;
        }
        if (part == 2) {
            return m;
        }

        return remN1 - monthDays[m - 1] + 1;
    }

    void validateTicks(long ticks) {
        // Bounds are read from the calendar on each call.
        GregorianCalendarHelper.checkTicksRange(ticks, calendar.getMinSupportedDateTime(), calendar.getMaxSupportedDateTime());
    }
}
