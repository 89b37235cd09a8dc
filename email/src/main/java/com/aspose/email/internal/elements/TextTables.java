package com.aspose.email.internal.elements;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class TextTables {
    private TextTables() {
    }

    public static String decrypt(String text) {
        return text;
    }
}
