/*
 * Converts between Unicode code points and UTF-16 surrogate pairs written as eight hex digits. It
 * also offers small checks used around CMap data: a byte-range test, a supplementary-plane test
 * and a case-insensitive identity-name prefix test.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;

public class UnicodeUtils {

    public static boolean isByteRange(long range) {
        return com.belvovio.parser.internal.c.a.pd.internal.numeric.TypeCast.cast(range, 10) < 256L;
    }

    /**
     * Only the sequence type is reinterpreted and no element is converted, so a mismatched TResult
     * fails later, when an element is used.
     */
    public static <TSource, TResult> Enumerable<TResult> castSequence(Enumerable<TSource> source) {
        return (Enumerable<TResult>) source;
    }

    public static int parseSurrogateHex(String hex) {
        String highSurrogate = com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils.substring(hex, 0, 4);
        String lowSurrogate = com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils.substring(hex, 4, 4);

        int i = Convert.parseInt32(highSurrogate, 16);
        int j = Convert.parseInt32(lowSurrogate, 16);

        // Returns -1 unless the first value is a high surrogate (D800 to DBFF) and the second is a
        // low surrogate (DC00 to DFFF).
        if ((i & 0xfc00) != 0xd800) {
            return -1;
        }
        if ((j & 0xfc00) != 0xdc00) {
            return -1;
        }
        // For D83D and DE00 this gives 0x10000 + (0x03D << 10) + 0x200 = 0x1F600.
        return 0x10000
                + ((i & 0x3ff) << 10)
                + (j & 0x3ff);
    }

    public static boolean isSupplementary(int i) {
        // True only for U+10000 through U+10FFFF, the code points that need a surrogate pair in
        // UTF-16.
        return i > 0xffff && i < 0x110000;
    }

    // Builds the UTF-16 surrogate pair of the code point and formats it as two four-digit hex values.
    public static String toSurrogateHex(int unicodeValue) {
        long x = com.belvovio.parser.internal.c.a.pd.internal.numeric.TypeCast.cast(
                com.belvovio.parser.internal.c.a.pd.internal.numeric.TypeCast.cast(
                        com.belvovio.parser.internal.c.a.pd.internal.numeric.TypeCast.cast(unicodeValue, 9), 10) - 0x10000L, 10);
        // For 0x1F600, x is 0xF600, lead is 0xD800 | 0x3D = 0xD83D and trail is 0xDC00 | 0x200 =
        // 0xDE00, giving D83DDE00.
        long lead = 0xd800L | com.belvovio.parser.internal.c.a.pd.internal.numeric.TypeCast.cast(
                com.belvovio.parser.internal.c.a.pd.internal.numeric.TypeCast.cast(x, 10) >> 10, 10);
        long trail = 0xdc00L | com.belvovio.parser.internal.c.a.pd.internal.numeric.TypeCast.cast(
                com.belvovio.parser.internal.c.a.pd.internal.numeric.TypeCast.cast(x, 10) & 0x3ffL, 10);
        return com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils.concat(
                com.belvovio.parser.internal.c.a.pd.internal.ms.System.LongFormatter.format(lead, "X4"),
                com.belvovio.parser.internal.c.a.pd.internal.ms.System.LongFormatter.format(trail, "X4")
        );
    }

    public static boolean isIdentityName(String name) {
        // The name is lowercased first, so the test ignores case, and the match must start at
        // index 0.
        return com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils.indexOf(com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils.toLower(name), "identity-") == 0;
    }
}
