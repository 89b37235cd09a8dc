/*
 * Parses a long starting at the position held in error[0] and writes back into error[0] the
 * position where parsing stopped, so the one-element array works as an in/out cursor.
 */
package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.ArgumentNullException;

public class NumberParser {
    public static long parseLong(String source, int radix, int style, int[] error) {
        if (source == null) {
            throw new ArgumentNullException(ErrorMessages.decode(""));
        }
        int start = error[0];
        int index;
        // style 8192 parses only the run of valid digits; otherwise the rest of the string is taken
        if (style == 8192) {
            // For example, "12ab" in base 10 from position 0 stops at 2 and parses 12; an empty
            // run makes Long.parseLong throw NumberFormatException.
            index = findDigitsEnd(source, radix, start);
        } else {
            index = source.length();
        }
        String value = source.substring(start, index);
        error[0] = index;
        return Long.parseLong(value, radix);
    }

    private static int findDigitsEnd(String source, int base, int start) {
        int index = start;
        if (index < source.length() && source.charAt(index) == '-') {
            index++;
        }
        while (index < source.length() && Character.digit(source.charAt(index), base) != -1) {
            index++;
        }
        return index;
    }
}
