package com.aspose.email.internal.runtime;

/** Parses 32-bit integers under number-style flags. */
public final class NumberStyleParser {
    /** Leading white space is allowed. */
    private static final int ALLOW_LEADING_WHITE = 1;
    /** Trailing white space is allowed. */
    private static final int ALLOW_TRAILING_WHITE = 2;
    /** The text is hexadecimal digits without prefix. */
    private static final int ALLOW_HEX_SPECIFIER = 512;

    private NumberStyleParser() {
    }

    /**
     * Parses the text as an int. With style 512 it is up to 8 hexadecimal digits whose bits give the
     * value (so "FFFFFFFF" is -1); else a decimal number. White space is skipped where styles 1/2 allow it.
     */
    public static int parse(String s, int styles) {
        if (s == null) {
            throw new NullPointerException("s");
        }
        int start = 0;
        int end = s.length();
        if ((styles & ALLOW_LEADING_WHITE) != 0) {
            while (start < end && Character.isWhitespace(s.charAt(start))) {
                start++;
            }
        }
        if ((styles & ALLOW_TRAILING_WHITE) != 0) {
            while (end > start && Character.isWhitespace(s.charAt(end - 1))) {
                end--;
            }
        }
        String text = s.substring(start, end);
        if ((styles & ALLOW_HEX_SPECIFIER) != 0) {
            if (text.isEmpty() || text.charAt(0) == '-' || text.charAt(0) == '+') {
                throw new NumberFormatException("Input string was not in a correct format: " + s);
            }
            long value = Long.parseLong(text, 16);
            if (value > 0xFFFFFFFFL) {
                throw new NumberFormatException("Value was either too large or too small for an Int32: " + s);
            }
            return (int) value;
        }
        return Integer.parseInt(text);
    }
}
