package com.aspose.email.internal.runtime;

/** Parsing of unsigned byte values (0..255). */
public final class NumberHelper {
    /** Style flag: the text is hexadecimal digits without prefix. */
    private static final int ALLOW_HEX_SPECIFIER = 512;

    private NumberHelper() {
    }

    /** Parses decimal text of a value 0..255; the result is that value as a (signed) byte. */
    public static byte parseByte(String s) {
        return parseByteWithStyles(s, 0);
    }

    /** Parses a value 0..255; with style 512 the text is hexadecimal. */
    public static byte parseByteWithStyles(String s, int styles) {
        if (s == null) {
            throw new NullPointerException("s");
        }
        int radix = (styles & ALLOW_HEX_SPECIFIER) != 0 ? 16 : 10;
        String text = s.trim();
        if (radix == 10 && text.startsWith("+")) {
            text = text.substring(1);
        }
        if (text.isEmpty() || text.charAt(0) == '-' || text.charAt(0) == '+') {
            throw new NumberFormatException("Input string was not in a correct format: " + s);
        }
        int value = Integer.parseInt(text, radix);
        if (value > 255) {
            throw new NumberFormatException("Value was either too large or too small for an unsigned byte: " + s);
        }
        return (byte) value;
    }
}
