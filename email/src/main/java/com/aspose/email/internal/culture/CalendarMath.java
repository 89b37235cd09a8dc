package com.aspose.email.internal.culture;

import com.aspose.email.internal.calendar.Calendar2;
import com.aspose.email.system.DateTime;

/** Gregorian date parts from ticks (100-nanosecond units since 0001-01-01). */
public final class CalendarMath {
    /** Days before each month (index 1..12) and in the whole year (index 12) of a common year. */
    public static final int[] DAYS_TO_MONTH_365 = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};

    /** Days before each month (index 1..12) and in the whole year (index 12) of a leap year. */
    public static final int[] DAYS_TO_MONTH_366 = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366};

    private static final long TICKS_PER_DAY = 864000000000L;
    private static final int DAYS_PER_400_YEARS = 146097;
    private static final int DAYS_PER_100_YEARS = 36524;
    private static final int DAYS_PER_4_YEARS = 1461;
    private static final int DAYS_PER_YEAR = 365;

    private CalendarMath() {
    }

    /**
     * One part of the date at the ticks: 0 the day of the year (1..366), 1 the month (1..12),
     * 2 the year (1..9999), 3 the day of the month (1..31).
     */
    public static int getDatePart(long ticks, int part) {
        int n = (int) (ticks / TICKS_PER_DAY);
        int y400 = n / DAYS_PER_400_YEARS;
        n -= y400 * DAYS_PER_400_YEARS;
        int y100 = n / DAYS_PER_100_YEARS;
        if (y100 == 4) {
            y100 = 3;
        }
        n -= y100 * DAYS_PER_100_YEARS;
        int y4 = n / DAYS_PER_4_YEARS;
        n -= y4 * DAYS_PER_4_YEARS;
        int y1 = n / DAYS_PER_YEAR;
        if (y1 == 4) {
            y1 = 3;
        }
        if (part == 2) {
            return y400 * 400 + y100 * 100 + y4 * 4 + y1 + 1;
        }
        n -= y1 * DAYS_PER_YEAR;
        if (part == 0) {
            return n + 1;
        }
        boolean leapYear = y1 == 3 && (y4 != 24 || y100 == 3);
        int[] days = leapYear ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
        int m = (n >> 5) + 1;
        while (n >= days[m]) {
            m++;
        }
        if (part == 1) {
            return m;
        }
        return n - days[m - 1] + 1;
    }

    /**
     * The week of the year that holds the date when weeks start on firstDayOfWeek (0 Sunday .. 6 Saturday) and the
     * first week of a year is the first with at least fullDays of its days in that year (7: the first full week,
     * 4: the first week with four days). A date before the first week of its year belongs to the last week of the
     * year before; minYearDays is the length taken for the year before the calendar's first year.
     */
    public static int addUnits(Calendar2 calendar, DateTime time, int firstDayOfWeek, int fullDays, int minYearDays) {
        int dayOfYear = calendar.getDayOfYear(time) - 1;
        int dayForJan1 = calendar.getDayOfWeek(time) - (dayOfYear % 7);
        int offset = (firstDayOfWeek - dayForJan1 + 14) % 7;
        if (offset != 0 && offset >= fullDays) {
            offset -= 7;
        }
        int day = dayOfYear - offset;
        if (day >= 0) {
            return day / 7 + 1;
        }
        if (time.getTicks() <= calendar.getMinSupportedDateTime().getTicks() + dayOfYear * TICKS_PER_DAY) {
            // the year before the first supported year: count it as minYearDays long, ending the day before
            int lastDayOfWeek = ((calendar.getDayOfWeek(calendar.getMinSupportedDateTime()) - 1) % 7 + 7) % 7;
            int lastDayOfYear = minYearDays - 1;
            int jan1 = lastDayOfWeek - (lastDayOfYear % 7);
            int o = (firstDayOfWeek - jan1 + 14) % 7;
            if (o != 0 && o >= fullDays) {
                o -= 7;
            }
            return (lastDayOfYear - o) / 7 + 1;
        }
        return addUnits(calendar, time.addDays(-(dayOfYear + 1)), firstDayOfWeek, fullDays, minYearDays);
    }
}
