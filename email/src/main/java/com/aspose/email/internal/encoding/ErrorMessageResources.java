package com.aspose.email.internal.encoding;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ErrorMessageResources {
    private ErrorMessageResources() {
    }

    public static String get(String text) {
        return text;
    }
}
