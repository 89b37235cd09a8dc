/*
 * Lowercases only ASCII letters A to Z by shifting each by the offset between 'A' and 'a'; other
 * characters are left as they are.
 */
package com.belvovio.parser.internal.text.casing.util;

public final class AsciiCase {

    public static String toLowerAscii(String s) {
        boolean changed = false;
        char[] chars = s.toCharArray();
        for (int i = 0, length = chars.length; i != length; ++i) {
            char c = chars[i];
            if ('A' <= c && 'Z' >= c) {
                changed = true;
                chars[i] = (char) (c - 'A' + 'a');
            }
        }

        // When nothing changed, the input string itself is returned, so "abc" comes back as the
        // same object.
        return changed
                ? new String(chars)
                : s;
    }
}
