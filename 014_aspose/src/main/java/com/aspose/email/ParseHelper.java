/*
 * Thin static wrappers that route text to three number parsers, returning whether parsing
 * succeeded and passing the target array straight through.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberFormatter;

class ParseHelper {
    public static boolean matchIntArray(String text, int[] arr) {
        return Formatter.tryParse(text, arr);
    }

    public static boolean matchLongArray(String text, long[] arr) {
        return LongParser.tryParse(text, arr);
    }

    public static boolean matchLongArrayAlt(String text, long[] arr) {
        return NumberFormatter.tryParse(text, arr);
    }
}
