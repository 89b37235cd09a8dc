/*
 * Turns the millisecond offset that java.util.TimeZone reports for a DateTime into a TimeSpan
 * through TimeSpan.fromMilliseconds. A null zone throws NullReferenceException.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.NullReferenceException;

import java.util.TimeZone;

public final class TimeZoneOffsets {
    /**
     * A null date throws NullPointerException when getKind is called. The zone is checked first.
     */
    public static TimeSpan getOffset(TimeZone timeZone, DateTime date) {
        if (timeZone == null) {
            throw new NullReferenceException();
        }

        // A date of kind 1 gets a zero offset
        return TimeSpan.fromMilliseconds(
                date.getKind() == 1L
                        ? 0
                        : timeZone.getOffset(date.toJavaMillis()));
    }
}
