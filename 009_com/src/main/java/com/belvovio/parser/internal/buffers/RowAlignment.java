/*
 * Pads a length up to a four-byte boundary.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class RowAlignment {

    // Rounds the value up to the next multiple of four
    public static long alignToFour(long paramLong) {
        long l = paramLong;

        paramLong = TypeHelper.toLong(Long.valueOf(paramLong), 10);
        paramLong = TypeHelper.toLong(Long.valueOf(paramLong % 4L), 10);
        // For 13 the remainder is 1, so 3 is added, giving 16. A multiple such as 12 gives a gap
        // of 4, which is skipped, so 12 is returned unchanged.
        long j = 4L - paramLong;

        if (TypeHelper.toLong(Long.valueOf(j), 10) != 4L) {
            paramLong = TypeHelper.toLong(Long.valueOf(l), 10);
            paramLong += TypeHelper.toLong(Long.valueOf(j), 10);
            l = TypeHelper.toLong(Long.valueOf(paramLong), 10);
        }

        return l;
    }
}
