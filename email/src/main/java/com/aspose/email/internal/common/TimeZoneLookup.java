package com.aspose.email.internal.common;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import java.util.TimeZone;

/** Time zone offsets; see {@link TimeZoneHelper}. */
public final class TimeZoneLookup {
    private TimeZoneLookup() {
    }

    /** Offset of the zone from UTC at the given moment, daylight saving included. */
    public static TimeSpan getUtcOffset(TimeZone zone, DateTime dateTime) {
        return TimeZoneHelper.getUtcOffset(zone, dateTime);
    }
}
