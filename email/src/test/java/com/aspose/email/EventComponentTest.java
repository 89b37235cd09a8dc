/*
 * Builds an event from a property list and checks its text: a BEGIN:VEVENT line, the properties in
 * the order added, then END:VEVENT, each ending in CRLF.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EventComponentTest {
    @Test
    void eventIsWrittenAsBeginPropertiesEnd() {
        CalendarContext properties = new CalendarContext();
        properties.addProperty(new SummaryRecord("Review"));
        properties.addProperty(new DtStartProperty("20240115T090000Z"));
        EventComponent event = new EventComponent(properties);

        String text = event.toString();
        assertTrue(text.startsWith("BEGIN:VEVENT\r\nSUMMARY:Review\r\nDTSTART:20240115T090000Z\r\n"), text);
        assertEquals("BEGIN:VEVENT\r\nSUMMARY:Review\r\nDTSTART:20240115T090000Z\r\nEND:VEVENT\r\n", text);
        // getProperty matches names case-insensitively, so lowercase summary finds the SUMMARY
        // record.
        assertEquals("Review", ((SummaryRecord) event.getProperty("summary")).getValue());
    }
}
