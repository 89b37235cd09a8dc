package com.aspose.email.internal.runtime;

/** Hash codes of primitive values. */
public final class HashCodeHelper {
    private HashCodeHelper() {
    }

    /** Hash of a 64-bit value: the low 32 bits XOR the high 32 bits. */
    public static int getHashCode(long value) {
        return (int) (value ^ (value >>> 32));
    }
}
