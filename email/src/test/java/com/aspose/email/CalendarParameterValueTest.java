/*
 * Checks parsing and formatting of iCalendar durations, covering the sign, weeks, and day and time
 * parts.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.system.exceptions.FormatException;
import org.junit.jupiter.api.Test;

class CalendarParameterValueTest {
    @Test
    void durationsParseAndFormatWithSignWeeksAndTimeParts() {
        CalendarParameterValue before = new CalendarParameterValue("-PT15M");
        assertTrue(before.isNegative());
        assertEquals(15, before.getMinutes());
        assertEquals("-PT15M", before.toString());
        assertEquals("P1DT2H30S", new CalendarParameterValue("P1DT2H30S").toString());
        assertEquals(2, new CalendarParameterValue("P2W").getWeeks());
        // Negative parts give a leading minus: -1 day and -2 hours format as -P1DT2H.
        assertEquals("-P1DT2H", new CalendarParameterValue(-1, -2, 0, 0).toString());
        // An all-zero duration is written as PT0S.
        assertEquals("PT0S", new CalendarParameterValue(0, 0, 0, 0).toString());
        // Text without the leading P is rejected.
        assertThrows(FormatException.class, () -> new CalendarParameterValue("15M"));
    }
}
