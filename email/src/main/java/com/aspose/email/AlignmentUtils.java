/*
 * Integer rounding helpers that pad a stream's position to a multiple of an alignment, plus a
 * null-or-empty string test.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class AlignmentUtils
{
    public static int ceilDiv(long a, int b)
    {
        // Example: a 10 and b 4 give 2 with remainder 2, so 3; roundUp then gives 12.
        long r = a / b;
        if (a%b != 0) r++;
        return (int) r;
    }

    public static int roundUp(long a, int b)
    {
        return ceilDiv(a, b) * b;
    }

    public static void alignStream(Stream stream, int alignment)
    {
        int pos = roundUp(stream.getPosition(), alignment);
        // The stream is lengthened first when the rounded position lies past its end.
        if (stream.getLength() < pos)
            stream.setLength(pos);
        stream.setPosition(pos);
    }

    public static boolean hasText(String value)
    {
        return !StringHelper.isNullOrEmpty(value);
    }
}
