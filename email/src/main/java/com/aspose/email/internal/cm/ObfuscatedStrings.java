package com.aspose.email.internal.cm;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ObfuscatedStrings {
    private ObfuscatedStrings() {
    }

    public static String decode(String text) {
        return text;
    }
}
