/*
 * Checks how a calendar property is written as a content line and how a property list finds and
 * removes entries. Two minimal subclasses give CalendarProperty and CalendarParameter a plain
 * stored value, so the assertions see only the base class's formatting, its replacement of
 * parameters by name, and the list's lookup and removal.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class CalendarPropertyTest {
    /**
     * Keeps its value in a field; the constructor hands name and parameters to the base class
     * before storing the value.
     */
    private static final class Text extends CalendarProperty {
        private String value;
        Text(String name, AddressAttributes parameters, String value) { super(name, parameters); setValue(value); }
        protected String getValue() { return value; }
        protected void setValue(String value) { this.value = value; }
    }

    private static final class Param extends CalendarParameter {
        private final String value;
        Param(String name, String value) { super(name); this.value = value; }
        protected String getValue() { return value; }
    }

    @Test
    void contentLineHasNameParametersValueAndCrlfAndQuotesParameterValuesWithSeparators() {
        AddressAttributes parameters = new AddressAttributes();
        parameters.add(new Param("CN", "Doe, John"));
        parameters.add(new Param("ROLE", "CHAIR"));
        parameters.add(new Param("role", "REQ-PARTICIPANT")); // same name: replaces ROLE
        Text attendee = new Text("ATTENDEE", parameters, "mailto:john@example.com");

        // The CN value contains a comma, so it is quoted; the replacing parameter keeps its own
        // lowercase spelling.
        assertEquals("ATTENDEE;CN=\"Doe, John\";role=REQ-PARTICIPANT:mailto:john@example.com\r\n", attendee.toString());
        assertEquals("REQ-PARTICIPANT", attendee.getParameter("ROLE").getValue());

        CalendarContext properties = new CalendarContext();
        properties.addProperty(new Text("SUMMARY", null, "Meeting"));
        properties.addProperty(attendee);
        // Properties are written in the order they were added, each line ending with its own CRLF.
        assertEquals("SUMMARY:Meeting\r\n" + attendee, properties.toString());
        // takeByName matches case-insensitively and removes the property, so the later lookup
        // finds nothing.
        assertEquals(attendee, properties.takeByName("attendee"));
        assertNull(properties.getProperty("ATTENDEE"));
    }
}
