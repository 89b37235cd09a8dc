package com.aspose.email.internal.core;

import com.aspose.email.internal.b.LongParser;

/** Text of 64-bit integers under the name some callers use (see {@link LongParser}). */
public final class LongFormatter {

    private LongFormatter() {
    }

    public static String format(long value, String format) {
        return LongParser.format(value, format);
    }

    public static String toStringValue(long value) {
        return LongParser.format(value);
    }

    public static long parse(String text) {
        return LongParser.parse(text);
    }
}
