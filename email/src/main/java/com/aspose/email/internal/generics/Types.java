package com.aspose.email.internal.generics;

/**
 * Type tokens for callers that pass a type as a value.
 */
public final class Types {

    private Types() {
    }

    public static <T> Class<T> typeOf(Class<T> type) {
        return type;
    }
}
