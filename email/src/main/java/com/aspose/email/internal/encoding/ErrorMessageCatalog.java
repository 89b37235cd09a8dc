package com.aspose.email.internal.encoding;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ErrorMessageCatalog {
    private ErrorMessageCatalog() {
    }

    public static String decrypt(String text) {
        return text;
    }

    public static String get(String text) {
        return text;
    }

    public static String getMessage(String text) {
        return text;
    }
}
