package com.aspose.email;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
final class ErrorMessageLookup {
    private ErrorMessageLookup() {
    }

    static String GetMessage(String text) {
        return text;
    }

    static String decode(String text) {
        return text;
    }

    static String get(String text) {
        return text;
    }

    static String getMessage(String text) {
        return text;
    }

    static String getString(String text) {
        return text;
    }

    static String lookup(String text) {
        return text;
    }
}
