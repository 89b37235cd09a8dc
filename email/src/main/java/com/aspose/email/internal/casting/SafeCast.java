package com.aspose.email.internal.casting;

/** Casts that give null instead of failing. */
public final class SafeCast {

    private SafeCast() {
    }

    /** The object as the given type, or null when it is null or not of that type. */
    public static <T> T as(Object obj, Class<T> type) {
        return type.isInstance(obj) ? type.cast(obj) : null;
    }
}
