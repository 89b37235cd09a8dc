package com.aspose.email.internal.m;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class DateTimeFormatTest
{
    @Test
    void daysCountFromSundayAndMonthsFromOneInTheInvariantCulture()
    {
        DateTimeFormat info = new DateTimeFormat(Locale.ROOT);
        assertEquals("Sunday", info.getDayName(0));
        assertEquals("Sat", info.getAbbreviatedDayName(6));
        assertEquals("January", info.getMonthName(1));
        assertEquals("Dec", info.getAbbreviatedMonthName(12));
    }
}
