package com.aspose.email.internal.common;

/** Text of numbers. */
public final class NumberHelper {
    private NumberHelper() {
    }

    /** Invariant decimal text, e.g. -5 gives "-5". */
    public static String toString(long value) {
        return Long.toString(value);
    }
}
