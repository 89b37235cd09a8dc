/*
 * Computes a time zone's UTC offset at one instant and returns it as a TimeSpanOffset.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.c.a.e.system.TimeSpanOffset;
import com.belvovio.parser.internal.core.platform.dotnet.system.exceptions.NullReferenceException;

import java.util.TimeZone;

public final class DateTimeHelper {

    public static TimeSpanOffset toDateTimeOffset(TimeZone timeZone, DateTimeValue time) {
        if (timeZone == null) {
            throw new NullReferenceException();
        }
        // A kind of 1 gives a zero offset without consulting the zone. Any other kind asks the
        // zone for its millisecond offset at the instant's epoch time, and TimeZone.getOffset
        // includes daylight saving in that figure.
        return TimeSpanOffset.fromMilliseconds(time.getKind() == 1
                                 ? 0
                                 : timeZone.getOffset(time.toEpochMillis()));
    }
}
