/*
 * Checks how date-time properties are parsed and written as content lines: a UTC time keeps its Z
 * suffix, and a date-only value gains a VALUE=DATE parameter.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.system.DateTime;
import org.junit.jupiter.api.Test;

class DateTimePropertyTest {
    @Test
    void dateTimePropertiesWriteUtcTimesAndDatesAsContentLines() {
        DtStampProperty stamp = new DtStampProperty("20240115T093000Z");
        assertTrue(stamp.isUtc());
        assertEquals("DTSTAMP:20240115T093000Z\r\n", stamp.toString());

        DtStartProperty allDay = new DtStartProperty(new PropertyValue2(new DateTime(2024, 1, 15)));
        assertEquals("DTSTART;VALUE=DATE:20240115\r\n", allDay.toString());

        DtEndProperty end = new DtEndProperty();
        // The second argument marks the time as UTC, so it is written with a trailing Z; the
        // parsed value still gives year 2024.
        end.setDateTime(new DateTime(2024, 1, 15, 10, 0, 0), true);
        assertEquals(2024, end.getParsedValue().getDateTime().getYear());
        assertEquals("DTEND:20240115T100000Z\r\n", end.toString());
    }
}
