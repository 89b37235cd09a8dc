package com.aspose.email.internal.lang;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

/**
 * Gives the UTC offset a time zone has at a given time.
 */
public final class TimeZoneConverter {

    private TimeZoneConverter() {
    }

    /**
     * Gets the offset from UTC of the zone at the given time. A UTC time is taken as an instant;
     * any other time as a wall-clock time in the zone.
     */
    public static TimeSpan convert(TimeZone zone, DateTime dateTime) {
        LocalDateTime wallClock = LocalDateTime.of(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay(),
                dateTime.getHour(), dateTime.getMinute(), dateTime.getSecond(), dateTime.getMillisecond() * 1000000);
        ZoneOffset offset;
        if (dateTime.isUtc()) {
            offset = zone.toZoneId().getRules().getOffset(wallClock.toInstant(ZoneOffset.UTC));
        } else {
            offset = zone.toZoneId().getRules().getOffset(wallClock);
        }
        return TimeSpan.fromMilliseconds(offset.getTotalSeconds() * 1000.0);
    }
}
