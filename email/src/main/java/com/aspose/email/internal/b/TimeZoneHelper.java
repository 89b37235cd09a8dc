package com.aspose.email.internal.b;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.TimeSpan;
import java.util.TimeZone;

/**
 * Offsets of a java.util.TimeZone from UTC at a given DateTime.
 */
public final class TimeZoneHelper
{
    private TimeZoneHelper()
    {
    }

    /**
     * The offset of the zone at the time: a Utc value is an instant; a Local or Unspecified value is a wall-clock
     * time in the zone.
     */
    public static TimeSpan getUtcOffset(TimeZone zone, DateTime time)
    {
        long unixMillis = time.getTicks() / DateTime.TicksPerMillisecond - 62135596800000L; // ms since 1970-01-01
        int offsetMillis;
        if (time.getKind() == DateTimeKind.Utc)
        {
            offsetMillis = zone.getOffset(unixMillis);
        }
        else
        {
            // the wall-clock time read as UTC is off by the offset; one correction step settles it
            offsetMillis = zone.getOffset(unixMillis - zone.getRawOffset());
            offsetMillis = zone.getOffset(unixMillis - offsetMillis);
        }
        return new TimeSpan(offsetMillis * DateTime.TicksPerMillisecond);
    }

    public static TimeSpan getOffset(TimeZone zone, DateTime time)
    {
        return getUtcOffset(zone, time);
    }
}
