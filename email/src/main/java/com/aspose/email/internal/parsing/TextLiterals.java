package com.aspose.email.internal.parsing;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class TextLiterals {
    private TextLiterals() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String get(String text) {
        return text;
    }
}
