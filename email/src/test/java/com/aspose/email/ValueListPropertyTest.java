package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ValueListPropertyTest {
    @Test
    void exceptionDatesAreAListOfDateTimesSeparatedByCommas() {
        ExdateProperty exdates = new ExdateProperty(null, "20240101T100000Z,20240108T100000Z");
        assertEquals("EXDATE:20240101T100000Z,20240108T100000Z\r\n", exdates.toString());
    }
}
