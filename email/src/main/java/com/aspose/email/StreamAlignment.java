/*
 * Integer ceiling helpers and a stream padding step: alignStream moves the position up to the next
 * multiple of n, using roundUpToMultiple on top of divideRoundUp, and first lengthens the stream
 * if it is shorter than that point.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class StreamAlignment
{
    public static int divideRoundUp(final long n, final int n2) {
        final long n3 = n / n2;
        long n4 = n3;
        // Example: 10 and 4 give quotient 2 with remainder 2, so the result is 3;
        // roundUpToMultiple then gives 12.
        if (n % n2 != 0L) {
            ++n4;
        }
        return (int)n4;
    }
    
    public static int roundUpToMultiple(final long n, final int n2) {
        return divideRoundUp(n, n2) * n2;
    }
    
    public static void alignStream(final Stream stream, final int n) {
        final int roundUpToMultiple;
        if (stream.getLength() < (roundUpToMultiple = roundUpToMultiple(stream.getPosition(), n))) {
            stream.setLength(roundUpToMultiple);
        }
        stream.setPosition(roundUpToMultiple);
    }
    
    public static boolean isNotBlank(final String s) {
        return !StringHelper.isNullOrEmpty(s);
    }
}
