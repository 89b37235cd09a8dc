package com.aspose.email.internal.b;

import com.aspose.email.internal.globalization.ConstantsProvider;

/**
 * Unsigned 64-bit number text: reading and writing the numbers (tags, name ids) that these callers keep in a long.
 * Style bits are those of .NET NumberStyles: 0x200 reads hexadecimal digits, 1 and 2 allow leading and trailing
 * white space; without style, decimal with surrounding white space.
 */
public final class NameIdMapper {
    private static final int ALLOW_LEADING_WHITE = 1;
    private static final int ALLOW_TRAILING_WHITE = 2;
    private static final int ALLOW_HEX_SPECIFIER = 0x200;

    private NameIdMapper() {
    }

    /**
     * The unsigned decimal text of value.
     */
    public static String toString(long value) {
        return Long.toUnsignedString(value);
    }

    /**
     * The unsigned decimal text of value (the empty format).
     */
    public static String formatName(long value, String format) {
        return Long.toUnsignedString(value);
    }

    /**
     * Reads s in the given style; throws NumberFormatException when s is no such number.
     */
    public static long toPropertyId(String s, int style) {
        if (s == null) {
            throw new NumberFormatException("null");
        }
        String t = s;
        if ((style & ALLOW_LEADING_WHITE) != 0) {
            int i = 0;
            while (i < t.length() && Character.isWhitespace(t.charAt(i))) {
                i++;
            }
            t = t.substring(i);
        }
        if ((style & ALLOW_TRAILING_WHITE) != 0) {
            int j = t.length();
            while (j > 0 && Character.isWhitespace(t.charAt(j - 1))) {
                j--;
            }
            t = t.substring(0, j);
        }
        if (t.isEmpty() || t.charAt(0) == '+' || t.charAt(0) == '-') {
            throw new NumberFormatException(s);
        }
        return Long.parseUnsignedLong(t, (style & ALLOW_HEX_SPECIFIER) != 0 ? 16 : 10);
    }

    public static long computeId(String s, int style) {
        return toPropertyId(s, style);
    }

    /**
     * Reads s (decimal, surrounding white space allowed) into result[0]; false, with 0 there, when it is no number.
     */
    public static boolean tryParse(String s, long[] result) {
        return tryParse(s, ALLOW_LEADING_WHITE | ALLOW_TRAILING_WHITE, null, result);
    }

    /**
     * Reads s in the given style into result[0]; false, with 0 there, when it is no such number.
     */
    public static boolean tryParse(String s, int style, ConstantsProvider provider, long[] result) {
        result[0] = 0;
        try {
            result[0] = toPropertyId(s, style);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
