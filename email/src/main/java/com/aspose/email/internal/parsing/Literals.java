package com.aspose.email.internal.parsing;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class Literals {
    private Literals() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String get(String text) {
        return text;
    }

    public static String of(String text) {
        return text;
    }
}
