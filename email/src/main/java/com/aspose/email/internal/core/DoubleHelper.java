package com.aspose.email.internal.core;

import com.aspose.email.internal.b.NumberFormatter;

/** Number text helpers under the name some callers use: NumberFormatter's members and toString with a format. */
public class DoubleHelper extends NumberFormatter {

    protected DoubleHelper() {
    }

    public static String toString(double value, String format) {
        return format(value, format);
    }
}
