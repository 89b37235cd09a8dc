package com.aspose.email.internal.security;

/** Copies of key material. */
public final class CloneHelper {
    private CloneHelper() {
    }

    /** A copy of the array, or null for null. */
    public static byte[] copyOf(byte[] data) {
        return data == null ? null : data.clone();
    }
}
