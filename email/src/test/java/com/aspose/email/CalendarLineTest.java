/*
 * Checks that CalendarLine.read unfolds continuation lines and splits each line into its name,
 * parameters and value.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class CalendarLineTest {

    @Test
    void unfoldsLinesAndSplitsNameParametersAndValue() {
        // A CRLF followed by a space is a fold, so the attendee value joins into one address. The
        // quoted CN keeps its semicolon instead of splitting there.
        List<CalendarLine> lines = CalendarLine.read(
                "BEGIN:VEVENT\r\nATTENDEE;CN=\"Doe; John\";ROLE=CHAIR:mailto:j\r\n @example.com\r\nDTSTART;VALUE=DATE:20240101\r\nEND:VEVENT\r\n");

        assertEquals(4, lines.size());
        CalendarLine attendee = lines.get(1);
        assertEquals("ATTENDEE", attendee.getName());
        assertEquals("mailto:j@example.com", attendee.getValue());
        assertEquals("Doe; John", attendee.getParameters().getParameter("CN").getValue());
        assertEquals("CHAIR", attendee.getParameters().getParameter("ROLE").getValue());
        // The VALUE parameter is read as a ValueType instance.
        assertEquals(ValueType.class, lines.get(2).getParameters().getParameter("VALUE").getClass());
    }
}
