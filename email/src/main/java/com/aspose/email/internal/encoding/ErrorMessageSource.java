package com.aspose.email.internal.encoding;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ErrorMessageSource {
    private ErrorMessageSource() {
    }

    public static String getMessage(String text) {
        return text;
    }
}
