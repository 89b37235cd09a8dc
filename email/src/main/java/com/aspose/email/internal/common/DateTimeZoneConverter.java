package com.aspose.email.internal.common;

import com.aspose.email.internal.lang.TimeZoneConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

import java.util.TimeZone;

/**
 * Gives the UTC offset a time zone has at a given time.
 */
public final class DateTimeZoneConverter {

    private DateTimeZoneConverter() {
    }

    public static TimeSpan getUtcOffset(TimeZone zone, DateTime dateTime) {
        return TimeZoneConverter.convert(zone, dateTime);
    }
}
