package com.aspose.email.internal.protocol;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
final class ay$m {
    private ay$m() {
    }

    static String A(String text) {
        return text;
    }
}
