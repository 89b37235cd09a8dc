/*
 * Orders strings character by character while ignoring case, with a cheap path for ASCII and a
 * normalizing path for other characters, then falls back to length. One shared instance is exposed
 * as a Comparator<String>, and compare casts both arguments to String and delegates to the ordinal
 * method.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reactive;

import com.belvovio.parser.internal.c.a.pd.internal.chars.CharNormalizer;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

import java.util.Comparator;

/**
 Ordinal ignore-case string comparer.
 */
public class CaseInsensitiveComparer implements Comparator {
    public static final Comparator<String> instance = new CaseInsensitiveComparer();

    private CaseInsensitiveComparer() {
    }

    /**
     Compares the two strings based on ordinal ignore-case string sorting.
     */
    public int compareOrdinalIgnoreCase(String x, String y) {
        // When StringUtils.isEqual reports a match the result is 0; otherwise a null x sorts first
        // and a null y sorts last.
        if (StringUtils.isEqual(x, y)) {
            return 0;
        }

        if (x == null) {
            return -1;
        }

        if (y == null) {
            return 1;
        }

        final String str1 = x;
        final String str2 = y;

        final int s1len = str1.length();
        final int s2len = str2.length();
        // The loop stops at the end of the shorter string, and if every compared pair matched, the
        // length difference decides, so "abc" vs "ABCD" gives 3 - 4 = -1.
        for (int i = 0, j = 0; i < s1len && j < s2len; i++, j++) {
            int c1 = str1.charAt(i);
            int c2 = str2.charAt(j);

            // The OR of two char codes stays at or below 127 only when both are ASCII, so this
            // branch upper-cases just a to z; for example 'a'(97) vs 'B'(66) becomes 65 vs 66 and
            // returns -1.
            if ((c1 | c2) <= 127) {
                if (c1 >= 'a' && c1 <= 'z') {
                    c1 += 'A' - 'a';
                }

                if (c2 >= 'a' && c2 <= 'z') {
                    c2 += 'A' - 'a';
                }

                //  If character codes are different.
                if (c1 != c2) {
                    return c1 - c2;
                }
            } else if (c1 != c2) {
                // Differing non-ASCII pairs are first mapped out of the private-use form and then
                // normalized, and only a difference that survives both steps decides the order.
                c1 = CharNormalizer.fromPrivateUse((char) c1);
                c2 = CharNormalizer.fromPrivateUse((char) c2);

                if (c1 != c2) {
                    c1 = CharNormalizer.normalize((char) c1);
                    c2 = CharNormalizer.normalize((char) c2);

                    if (c1 != c2) {
                        return c1 - c2;
                    }
                }
            }
        }

        //  If (until the last) character codes are the same,
        //  the strings are different because they are different
        //  lengths.
        return s1len - s2len;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareOrdinalIgnoreCase((String) o1, (String) o2);
    }
}
