package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.system.DateTime;
import org.junit.jupiter.api.Test;

class ICalHelperTest {

    @Test
    void prepareInputUnfoldsLinesAndKeepsLfLineEnds() {
        assertEquals("DTSTART:20240102T030405\nRRULE:FREQ=DAILY;COUNT=3",
                ICalHelper.prepareInput("DTSTART:20240102T030405\r\nRRULE:FREQ=DA\r\n ILY;COUNT=3"));
    }

    @Test
    void prepareOutputWritesCrlfLineEnds() {
        assertEquals("A:1\r\nB:2", ICalHelper.prepareOutput("A:1\nB:2"));
    }

    @Test
    void parseDateTimeReadsDateAndUtcDateTime() {
        DateTime date = ICalHelper.parseDateTime("20240102");
        assertEquals(2024, date.getYear());
        assertEquals(2, date.getDay());
        DateTime utc = ICalHelper.parseDateTime("20240102T030405Z");
        assertEquals(3, utc.getHour());
        assertEquals(5, utc.getSecond());
        assertEquals(1L, utc.getKind());
    }
}
