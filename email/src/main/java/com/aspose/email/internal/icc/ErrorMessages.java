package com.aspose.email.internal.icc;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String decryptString(String text) {
        return text;
    }

    public static String get(String text) {
        return text;
    }

    public static String getString(String text) {
        return text;
    }
}
