/*
 * Checks CalendarMath.addUnits against ISO week numbers by running it through a minimal Calendar2
 * whose date parts come from CalendarMath and whose month and year lengths come from java.time.
 */
package com.aspose.email.internal.culture;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.internal.calendar.Calendar2;
import com.aspose.email.system.DateTime;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import org.junit.jupiter.api.Test;

class CalendarMathWeekTest {
    /** The date parts of CalendarMath; only what the week count reads. */
    private static final class Gregorian extends Calendar2 {
        public int[] getEras() { return new int[]{1}; }
        public int getDayOfMonth(DateTime t) { return CalendarMath.getDatePart(t.getTicks(), 3); }
        /**
         * Day 0, which is 0001-01-01, was a Monday; adding 1 maps it to 1, which makes Sunday 0.
         */
        public int getDayOfWeek(DateTime t) { return (int) ((t.getTicks() / 864000000000L + 1) % 7); }
        public int getDayOfYear(DateTime t) { return CalendarMath.getDatePart(t.getTicks(), 0); }
        public int getMonthOf(DateTime t) { return CalendarMath.getDatePart(t.getTicks(), 1); }
        public int getYearOf(DateTime t) { return CalendarMath.getDatePart(t.getTicks(), 2); }
        public int getEraOf(DateTime t) { return 1; }
        public int getDaysInMonth(int y, int m, int e) { return LocalDate.of(y, m, 1).lengthOfMonth(); }
        public int getDaysInYear(int y, int e) { return LocalDate.of(y, 1, 1).lengthOfYear(); }
        public int getMonthsInYear(int y, int e) { return 12; }
        public boolean isLeapYear(int y, int e) { return LocalDate.of(y, 1, 1).isLeapYear(); }
        public DateTime toDateTime(int y, int mo, int d, int h, int mi, int s, int ms, int e) { return new DateTime(y, mo, d, h, mi, s, ms); }
        /**
         * The rule argument is ignored, and the fixed values 4 and 365 are passed on, so every
         * call counts weeks the same way.
         */
        public int addUnits(DateTime t, int rule, int firstDayOfWeek) { return CalendarMath.addUnits(this, t, firstDayOfWeek, 4, 365); }
        /**
         * The class holds no state, so a new instance is a full copy.
         */
        public Object deepClone() { return new Gregorian(); }
    }

    @Test
    void firstFourDayWeekStartingMondayIsTheIsoWeekUpToDecember28() {
        Gregorian calendar = new Gregorian();
        // Every day from December 2019 to the end of 2026 is checked, which covers years whose
        // early January days belong to the week before.
        for (LocalDate d = LocalDate.of(2019, 12, 1); d.isBefore(LocalDate.of(2027, 1, 1)); d = d.plusDays(1)) {
            if (d.getMonthValue() == 12 && d.getDayOfMonth() > 28) {
                continue; // the ISO week of these may already be week 1 of the next year
            }
            DateTime t = new DateTime(d.getYear(), d.getMonthValue(), d.getDayOfMonth(), 0, 0, 0, 0);
            // The first day of week is 1, which is Monday when Sunday is 0. The date string labels
            // any failure.
            assertEquals(d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), calendar.addUnits(t, 2, 1), d.toString());
        }
    }
}
