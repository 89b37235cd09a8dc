/*
 * Thin helpers that each hand a string and an output array to a tryParse method and return its
 * success flag.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.b.UInt32Parser;

class ArrayMatchers {

    public static boolean matchInts(String input, int[] result) {
        return Int32Parser.tryParse(input, result);
    }

    public static boolean matchLongs(String input, long[] result) {
        // Unlike matchLongsAlt, this parses with UInt32Parser rather than Int64Parser.
        return UInt32Parser.tryParse(input, result);
    }

    public static boolean matchLongsAlt(String input, long[] result) {
        return Int64Parser.tryParse(input, result);
    }
}
