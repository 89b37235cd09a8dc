package com.aspose.email.internal.common;

/** Object identity test under the name some callers use. */
public final class TagHelper {

    private TagHelper() {
    }

    /** Whether a and b are the same object (or both null). */
    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }
}
