package com.aspose.email.internal.runtime;

/** Hash codes of primitive values. */
public final class HashHelper {
    private HashHelper() {
    }

    /** Hash of a 64-bit value: see {@link HashCodeHelper#getHashCode(long)}. */
    public static int hashOf(long value) {
        return HashCodeHelper.getHashCode(value);
    }
}
