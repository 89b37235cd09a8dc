package com.aspose.email.internal.interop;

/** Boxing of primitives and type objects. */
public final class Boxing {
    private Boxing() {
    }

    public static Object box(byte value) {
        return Byte.valueOf(value);
    }

    public static Class<?> typeOf(Class<?> type) {
        return type;
    }
}
