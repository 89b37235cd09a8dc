package com.aspose.email.internal.common;

/** Text of long values. */
public final class LongUtil {
    private LongUtil() {
    }

    /** Invariant decimal text, e.g. -5 gives "-5". */
    public static String toString(long value) {
        return Long.toString(value);
    }
}
