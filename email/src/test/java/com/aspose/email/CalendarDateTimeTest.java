/*
 * Checks CalendarDateTime parsing and formatting for UTC and zoned values. It also covers moving a
 * value between its zone and UTC, date-only values, and rejection of separators in date-time text.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;
import org.junit.jupiter.api.Test;

class CalendarDateTimeTest {
    @Test
    void dateTimeValuesParseAndFormatAndConvertBetweenZoneAndUtc() {
        CalendarDateTime utc = new CalendarDateTime("20240115T093000Z", null);
        assertTrue(utc.isUtc());
        assertEquals("20240115T093000Z", utc.toString());

        TimeZoneRef berlin = new TimeZoneRef("Europe/Berlin");
        CalendarDateTime zoned = new CalendarDateTime("20240715T120000", berlin);
        assertEquals("20240715T120000", zoned.toString());
        zoned.setUtc(true); // summer time: UTC+2
        // 12:00 local minus two hours gives 10:00, now written with the Z suffix.
        assertEquals("20240715T100000Z", zoned.toString());
        // Setting the zone again turns the UTC value back into Berlin local time, 12:00.
        zoned.setTimeZone(berlin);
        assertEquals("20240715T120000", zoned.toString());

        assertEquals("20240229", new PropertyValue2(CalendarDateTime.parseDate("20240229")).toString());
        // Dashes and colons are rejected; only the basic form without separators is parsed.
        assertThrows(FormatException.class, () -> CalendarDateTime.parseDateTime("2024-01-15T09:30"));
        assertTrue(ValueType.DATE.matches(new ValueType("date")));
    }
}
