package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

/**************************************************************************************************************************************************************************************************************
 * <summary>Utility class to handle alignment.</summary>
 *************************************************************************************************************************************************************************************************************/
class AlignmentUtil {
    /**!
     * Divide a long by the given integer.  Any remainder will be rounded up.
     * @param val    Value to be divided.
     * @param n      Divisor.
     */
    public static int divideCeil(long val, int n) {
        long q = val / n;

        if ((val % n) != 0) {
            q += 1;
        }

        return (int) q;
    }

    /**!
     * Round a long up to the next integer multiple of the given integer.
     * @param val    Value to be rounded.
     * @param n      Divisor.
     */
    public static long alignUp(long val, int n) {
        long q = val / n;

        if ((val % n) != 0) {
            q += 1;
        }

        return q * n;
    }

    /**!
     * Align a stream to the given byte boundary.  The
     * stream is extended if it is shorter than the aligned
     * position, then positioned there.
     * @param s     The stream to align.
     * @param n     The requested alignment.
     */
    public static void alignStream(Stream s, int n) {
        long alignedPos = alignUp(s.getPosition(), n);

        // Expand the stream if necessary
        if (s.getLength() < alignedPos) {
            s.setLength(alignedPos);
        }
        // Position stream to aligned position
        s.setPosition(alignedPos);
    }

    /**!
     * Check whether a string contains data.
     * @param input    String to test.
     */
    public static boolean isNotEmpty(String input) {
        return StringHelper.isNullOrEmpty(input) == false;
    }
}
