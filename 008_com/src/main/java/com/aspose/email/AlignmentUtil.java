/*
 * Rounds numbers and stream positions up to a multiple of an alignment, and grows the stream when
 * the aligned position lies past its end.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class AlignmentUtil {

    /**
     * The remainder adds one to the quotient, so ceilDiv(10, 4) is 2 + 1 = 3 and roundUp(10, 4) is
     * 12.
     */
    public static int ceilDiv(long a, int d) {
        return (int) (a / d + (a % d == 0 ? 0 : 1));
    }

    public static int roundUp(long a, int d) {
        return ceilDiv(a, d) * d;
    }

    public static void alignStream(final Stream stream, final int alignment) {
        final int aligned = roundUp(stream.getPosition(), alignment);

        if (stream.getLength() < aligned) {
            stream.setLength(aligned);
        }

        stream.setPosition(aligned);
    }

    public static boolean isNotBlank(String str) {
        return !StringHelper.isNullOrEmpty(str);
    }
}
