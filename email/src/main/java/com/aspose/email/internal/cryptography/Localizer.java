package com.aspose.email.internal.cryptography;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class Localizer {
    private Localizer() {
    }

    public static String localize(String text) {
        return text;
    }
}
