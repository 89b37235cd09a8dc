package com.aspose.email.internal.reflection;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ReflectionMessages {
    private ReflectionMessages() {
    }

    public static String getMessage(String text) {
        return text;
    }
}
