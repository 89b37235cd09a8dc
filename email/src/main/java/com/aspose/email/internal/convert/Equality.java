package com.aspose.email.internal.convert;

/**
 * Value equality of two objects, either of which may be null.
 */
public final class Equality {

    private Equality() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
