package com.aspose.email.internal.binaryio;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class Strings {
    private Strings() {
    }

    public static String text(String text) {
        return text;
    }
}
