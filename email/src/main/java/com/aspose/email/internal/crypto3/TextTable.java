package com.aspose.email.internal.crypto3;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class TextTable {
    private TextTable() {
    }

    public static String get(String text) {
        return text;
    }
}
