/*
 * Rounds counts and stream positions up to whole blocks; for example ceilDivide(10, 4) is 3 and
 * roundUpToMultiple(10, 4) is 12.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class BlockAlignment
{
    public static int ceilDivide(long value, int block) {
        int r = (int)(value / block);
        if (value % block != 0)
            r++;
        return r;
    }

    public static long roundUpToMultiple(long value, int block) {
        long r = value / block;
        if (value % block != 0)
            r++;
        return r * block;
    }
    
    public static void alignStream(Stream stream, int block) {
        // When the rounded position lies past the end, the stream is lengthened to reach it before
        // the position is moved there.
        long newPosition = roundUpToMultiple(stream.getPosition(), block);
        if (stream.getLength() < newPosition)
            stream.setLength(newPosition);
        stream.setPosition(newPosition);
    }
    
    public static boolean hasText(String value) {
        return !StringHelper.isNullOrEmpty(value);
    }
}
