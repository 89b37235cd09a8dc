package com.aspose.email.internal.crypto3;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class StringTableH {
    private StringTableH() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String get(String text) {
        return text;
    }

    public static String lookup(String text) {
        return text;
    }
}
