/*
 * Checks Calendar.getWeekOfYear under the first-day, first-four-day-week and first-full-week rules
 * for a year that starts on a Friday, plus leap-year length and the ANSI code pages of two
 * cultures.
 */
package com.aspose.email.internal.globalization;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.system.DateTime;
import org.junit.jupiter.api.Test;

class CalendarTest
{
    @Test
    void weekOfYearFollowsTheRule()
    {
        Calendar calendar = new Calendar();
        // 2021-01-01 is a Friday
        DateTime jan1 = new DateTime(2021, 1, 1);
        assertEquals(1, calendar.getWeekOfYear(jan1, Calendar.FirstDay, 1));
        assertEquals(53, calendar.getWeekOfYear(jan1, Calendar.FirstFourDayWeek, 1)); // ISO: week 53 of 2020
        assertEquals(1, calendar.getWeekOfYear(new DateTime(2021, 1, 4), Calendar.FirstFourDayWeek, 1));
        // With Sunday as the first day, Friday 1 January is not part of a full week, so it counts
        // as week 52 of 2020.
        assertEquals(52, calendar.getWeekOfYear(jan1, Calendar.FirstFullWeek, 0));
        // Sunday 3 January starts the first full week of 2021.
        assertEquals(1, calendar.getWeekOfYear(new DateTime(2021, 1, 3), Calendar.FirstFullWeek, 0));
        assertEquals(366, calendar.getDaysInYear(2020));
        // The ANSI code page depends on the culture: 0x0409 gives 1252 and ru-RU gives 1251.
        assertEquals(1252, new CultureInfo(0x0409).getTextInfo().getAnsiCodePage());
        assertEquals(1251, new CultureInfo("ru-RU").getTextInfo().getAnsiCodePage());
    }
}
