package com.aspose.email.internal.text;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class StringTableH {
    private StringTableH() {
    }

    public static String decrypt(String text) {
        return text;
    }
}
