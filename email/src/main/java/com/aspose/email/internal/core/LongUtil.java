package com.aspose.email.internal.core;

/** Parsing of 64-bit integers. */
public final class LongUtil {

    private LongUtil() {
    }

    /** Parses decimal text (surrounding white space allowed). */
    public static long parse(String text) {
        return Long.parseLong(text.trim());
    }
}
