package com.aspose.email;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
final class MimeExceptionStrings {
    private MimeExceptionStrings() {
    }

    static String decode(String text) {
        return text;
    }
}
