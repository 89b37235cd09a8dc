package com.aspose.email.internal.text;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class TextDecoder {
    private TextDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
