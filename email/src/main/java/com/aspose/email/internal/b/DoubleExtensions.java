package com.aspose.email.internal.b;

/** Number text helpers under the name some callers use: see {@link NumberFormatter}. */
public class DoubleExtensions extends NumberFormatter {

    protected DoubleExtensions() {
    }

    /** The invariant text of the value, as {@link NumberFormatter#formatDouble} writes it. */
    public static String toStringValue(double value) {
        return formatDouble(value);
    }
}
