package com.aspose.email.internal.util;

/** Parsing, formatting and comparing of 32-bit integers: see {@link com.aspose.email.internal.b.IntHelper}. */
public class StringFormatter extends com.aspose.email.internal.b.IntHelper {

    /** The value as text by a format such as "00" (zero-padded to the count of '0's). */
    public static String pad(int value, String format) {
        return format(value, format);
    }

    /** True when the other value is an integer equal to the value. */
    public static boolean areEqual(int value, Object other) {
        return other instanceof Integer && ((Integer) other).intValue() == value;
    }
}
