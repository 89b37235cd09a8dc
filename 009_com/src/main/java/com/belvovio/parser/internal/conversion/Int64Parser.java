/*
 * Parses a long starting at a position the caller holds in result[0], then moves that position
 * past the text it consumed, so a caller can read numbers one after another.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.core.platform.dotnet.system.exceptions.ArgumentNullException;

public class Int64Parser {

    public static long parseLongAt(String s, int radix, int i, int[] result) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }

        int endPos;
        // Only the mode value 8192 stops at the first non-digit after an optional minus sign. Any
        // other mode takes everything to the end of the string, so trailing text makes
        // Long.parseLong throw. For example, "12ab" read from 0 in mode 8192 with radix 10 gives
        // 12 and leaves result[0] at 2.
        if (i == 8192) {
            endPos = scanDigits(s, radix, result[0]);
        } else {
            endPos = s.length();
        }
        String substring = s.substring(result[0], endPos);
        // The position is stored before parsing, so it has already moved even if Long.parseLong
        // then throws.
        result[0] = endPos;
        return Long.parseLong(substring, radix);
    }

    private static int scanDigits(String s, int radix, int pos) {
        int j = pos;
        if (j < s.length() && s.charAt(j) == '-') {
            ++j;
        }
        while (j < s.length() && (Character.digit(s.charAt(j), radix) != -1)) {
            ++j;
        }
        return j;
    }
}
