package com.aspose.email.internal.b;

/** Text of double-precision numbers (invariant culture); written as {@link NumberFormatter#formatDouble} writes them. */
public class DoubleParser {

    protected DoubleParser() {
    }

    public static double parse(String text) {
        return Double.parseDouble(text.trim());
    }

    public static String format(double value) {
        return NumberFormatter.formatDouble(value);
    }
}
