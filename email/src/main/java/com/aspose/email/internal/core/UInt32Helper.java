package com.aspose.email.internal.core;

/** Text of 32-bit unsigned integers (held in a long) under the name some callers use: see {@link LongArrayLookup}. */
public class UInt32Helper extends LongArrayLookup {

    protected UInt32Helper() {
    }

    public static String toString(long value, String format) {
        return format(value, format);
    }
}
