package com.aspose.email.internal.common;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import java.util.TimeZone;

/** Time zone offsets as time spans. */
public final class TimeZoneHelper {
    private TimeZoneHelper() {
    }

    /** Offset of the zone from UTC at the given moment, daylight saving included. */
    public static TimeSpan getUtcOffset(TimeZone zone, DateTime dateTime) {
        long millis = zone.getOffset(dateTime.toJava().getTime());
        return TimeSpan.fromMilliseconds(millis);
    }
}
