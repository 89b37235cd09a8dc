package com.aspose.email.internal.util;

/**
 * Names a string decoder that this package reads its messages through; it stands nowhere, so the text is
 * returned as it is.
 */
final class ExceptionResources {
    private ExceptionResources() {
    }

    static String decode(String text) {
        return text;
    }

    static String getString(String text) {
        return text;
    }

    static String get(String text) {
        return text;
    }
}
