package com.aspose.email.internal.lang;

/** Parsing and formatting of 32-bit integers: see {@link com.aspose.email.internal.b.IntHelper}. */
public class StringFormatter extends com.aspose.email.internal.b.IntHelper {

    /** The value as plain decimal text. */
    public static String formatInt(int value) {
        return toString(value);
    }

    /** The pattern with its {0}, {1}... items filled in: see {@link com.aspose.email.internal.util.StringUtils#format}. */
    public static String format(String pattern, Object... args) {
        return com.aspose.email.internal.util.StringUtils.format(pattern, args);
    }
}
