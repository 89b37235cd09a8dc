package com.aspose.email;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
final class ErrorTextAlt {
    private ErrorTextAlt() {
    }

    static String decode(String text) {
        return text;
    }
}
