/*
 * Provides rounding helpers for non-negative values, and pads a stream so that its position moves
 * up to the next multiple of a unit.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.io.Stream;

class AlignmentHelper {
    public static int ceilDiv(long value, int unit) {
        long v = value / ((long) unit);
        if (value % ((long) unit) != 0) {
            v++;
        }
        return (int) v;
    }

    /**
     * For example, 10 and 4 give quotient 2 and remainder 2, so the result is 3 times 4, which is
     * 12; an exact multiple is returned unchanged.
     */
    public static long roundUpToMultiple(long value, int unit) {
        long v = value / ((long) unit);
        if (value % ((long) unit) != 0) {
            v++;
        }
        return ((long) unit) * v;
    }

    public static void alignStream(Stream stream, int alignTo) {
        long newPos = roundUpToMultiple(stream.getPosition(), alignTo);
        // Growing the length first means the new position never lies past the end.
        if (stream.getLength() < newPos) {
            stream.setLength(newPos);
        }
        stream.setPosition(newPos);
    }

    public static boolean isNotEmpty(String value) {
        return !StringUtil.isNullOrEmpty(value);
    }
}
