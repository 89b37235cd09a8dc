package com.aspose.email;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
final class LiteralStringsA {
    private LiteralStringsA() {
    }

    static String decode(String text) {
        return text;
    }

    static String message(String text) {
        return text;
    }
}
