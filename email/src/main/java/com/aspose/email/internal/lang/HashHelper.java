package com.aspose.email.internal.lang;

/** Hash codes of values; null hashes to 0. */
public final class HashHelper {

    private HashHelper() {
    }

    public static int hashCode(Object value) {
        return value == null ? 0 : value.hashCode();
    }
}
