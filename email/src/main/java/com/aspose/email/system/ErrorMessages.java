package com.aspose.email.system;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String getMessage(String text) {
        return text;
    }
}
