package com.aspose.email.internal.lang;

import com.aspose.email.internal.b.NumberFormatter;

/** Number text helpers: see {@link NumberFormatter}; adds the text of a fractional number. */
public class Numbers extends NumberFormatter {

    protected Numbers() {
    }

    public static String toText(double value) {
        return formatDouble(value);
    }
}
