/*
 * Checks that CalendarMath.getDatePart splits a tick count into the same date parts as java.time,
 * including on a leap day and on the first day of year 1.
 */
package com.aspose.email.internal.culture;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import org.junit.jupiter.api.Test;

class CalendarMathTest {
    /**
     * Ticks are counted from 0001-01-01, and one day is 864000000000 ticks.
     */
    private static long ticks(LocalDate d) {
        return (d.toEpochDay() - LocalDate.of(1, 1, 1).toEpochDay()) * 864000000000L;
    }

    @Test
    void datePartsMatchTheProlepticGregorianCalendar() {
        for (LocalDate d : new LocalDate[]{LocalDate.of(2000, 2, 29), LocalDate.of(1900, 12, 31), LocalDate.of(2024, 3, 1), LocalDate.of(1, 1, 1)}) {
            // Adding 12345 ticks moves the time of day but must not change the date.
            long t = ticks(d) + 12345L;
            // The part codes here are 0 for day of year, 1 for month, 2 for year and 3 for day of
            // month.
            assertEquals(d.getDayOfYear(), CalendarMath.getDatePart(t, 0));
            assertEquals(d.getMonthValue(), CalendarMath.getDatePart(t, 1));
            assertEquals(d.getYear(), CalendarMath.getDatePart(t, 2));
            assertEquals(d.getDayOfMonth(), CalendarMath.getDatePart(t, 3));
        }
    }
}
