package com.aspose.email.internal.collections;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class StringTable {
    private StringTable() {
    }

    public static String get(String text) {
        return text;
    }
}
