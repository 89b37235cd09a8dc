/*
 * Gives the UTC offset of tz at the date's instant, using 0 when date.getKind() is 1, and returns
 * it through StringArray.fromMilliseconds; a null tz throws NullReferenceException2.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.runtime.interop.system.Exceptions.NullReferenceException2;

import java.util.TimeZone;

public final class TimeZoneHelper {
    public static StringArray getTimeZoneOffset(TimeZone tz, DateConverter date) {
        if (tz == null) {
            throw new NullReferenceException2();
        }
        int offset = (date.getKind() == 1L) ? 0 : tz.getOffset(date.getTimeInMillis());
        return StringArray.fromMilliseconds(offset);
    }
}
