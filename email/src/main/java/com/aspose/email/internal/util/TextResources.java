package com.aspose.email.internal.util;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class TextResources {
    private TextResources() {
    }

    public static String decode(String text) {
        return text;
    }
}
