package com.aspose.email.internal.core;

import com.aspose.email.internal.b.NumberFormatter;

/** Number conversions: the text helpers are NumberFormatter's. */
public class NumberHelper extends NumberFormatter {

    protected NumberHelper() {
    }

    public static int toInt32(int value) {
        return value;
    }
}
