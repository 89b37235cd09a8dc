package com.aspose.email.internal.parsing;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class TextTable {
    private TextTable() {
    }

    public static String of(String text) {
        return text;
    }
}
