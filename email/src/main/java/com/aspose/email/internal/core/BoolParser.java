package com.aspose.email.internal.core;

/** Boolean text under the name some callers use: see {@link com.aspose.email.internal.b.BooleanFormatter}. */
public class BoolParser extends com.aspose.email.internal.b.BooleanFormatter {

    protected BoolParser() {
    }

    /** The text of value ("True" or "False", as {@link #format(boolean)} writes it). */
    public static String parse(boolean value) {
        return format(value);
    }
}
