package com.aspose.email.internal.core;

import com.aspose.email.internal.b.NumberFormatter;

/** Conversions between numbers and text: the text helpers are NumberFormatter's. */
public class NumberConverter extends NumberFormatter {

    protected NumberConverter() {
    }

    /** The whole-number value of a boxed number (fraction dropped, high bits cut). */
    public static int intValue(Object value) {
        return ((Number) value).intValue();
    }

    /** Parses text written in the given base (2, 8, 10 or 16). */
    public static int toInt32(String text, int fromBase) {
        return (int) Long.parseLong(text.trim(), fromBase);
    }
}
