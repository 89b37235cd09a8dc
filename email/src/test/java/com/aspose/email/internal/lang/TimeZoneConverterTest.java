/*
 * Checks that the converter returns the UTC offset a zone has at the given wall-clock time,
 * daylight saving included.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import org.junit.jupiter.api.Test;

import java.util.TimeZone;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TimeZoneConverterTest {

    @Test
    void offsetFollowsDaylightSavingOfTheWallClockTime() {
        TimeZone berlin = TimeZone.getTimeZone("Europe/Berlin");
        // Berlin is one hour ahead of UTC in January and two hours ahead in July under summer
        // time. The result is a TimeSpan, compared here in ticks.
        assertEquals(TimeSpan.TicksPerHour, TimeZoneConverter.convert(berlin, new DateTime(2020, 1, 15, 12, 0, 0)).getTicks());
        assertEquals(2 * TimeSpan.TicksPerHour, TimeZoneConverter.convert(berlin, new DateTime(2020, 7, 15, 12, 0, 0)).getTicks());
    }
}
