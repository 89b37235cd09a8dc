package com.aspose.email.internal.imaging2;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ArgumentStrings {
    private ArgumentStrings() {
    }

    public static String decode(String text) {
        return text;
    }
}
