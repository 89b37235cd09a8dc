package com.aspose.email.internal.b;

/** Text of 64-bit integers under the name the property and contact code uses: see {@link LongParser}. */
public final class LongIdFormatter {
    private LongIdFormatter() {
    }

    public static String format(long value) {
        return LongParser.format(value);
    }

    public static long parse(String text, int styles) {
        return LongParser.parse(text, styles);
    }

    public static boolean tryParse(String text, long[] result) {
        return LongParser.tryParse(text, result);
    }
}
