package com.aspose.email.internal.imagedata;

public class RowPadding {
    /**
     * Rounds the unsigned 32-bit value up to a multiple of four.
     */
    public static long alignToWord(long width) {
        long result = width;

        // The low 32 bits are treated as unsigned. For example, 5 gives 8, 8 stays 8, and
        // 0xFFFFFFFD wraps to 0.
        long remainder = (width & 0xFFFFFFFFl) % 4l & 0xFFFFFFFFl;
        long remainderRev = 4l - remainder & 0xFFFFFFFFl;
        if ((remainderRev & 0xFFFFFFFFl) != 4l) {
            result = (result & 0xFFFFFFFFl) + (remainderRev & 0xFFFFFFFFl) & 0xFFFFFFFFl;
        }

        return result;
    }
}
