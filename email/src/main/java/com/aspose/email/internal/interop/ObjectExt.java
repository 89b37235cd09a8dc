package com.aspose.email.internal.interop;

/** Checked casts and type objects. */
public final class ObjectExt {
    private ObjectExt() {
    }

    /** The object itself; null stays null; throws ClassCastException when it is not of the type. */
    public static Object castTo(Object value, Class<?> type) {
        return type.cast(value);
    }

    /** The object when it is of the type, else null. */
    public static Object asType(Object value, Class<?> type) {
        return type.isInstance(value) ? value : null;
    }

    public static Class<?> typeOf(Class<?> type) {
        return type;
    }
}
