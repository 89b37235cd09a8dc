/*
 * Helpers that round sizes, and pad stream output, up to 4-byte boundaries.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;

public final class AlignmentUtil {
    public static int align4(int value) {
        // For example, 13 % 4 = 1, so 13 becomes 16, while 12 stays 12.
        int align = value % 4;
        return align != 0 ? value + (4 - align) : value;
    }

    public static void padTo4(OffsetStream stream, long position) {
        // Counts from the given start position, so 6 bytes written gives offset 2 and two zero
        // bytes are added to reach 8.
        long offset = (stream.getPosition() - position) % 4L;
        if (offset != 0L) {
            for(long i = offset; i < 4L; ++i) {
                stream.writeByte((byte)0);
            }
        }

    }
}
