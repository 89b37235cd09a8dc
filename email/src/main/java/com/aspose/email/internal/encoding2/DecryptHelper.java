package com.aspose.email.internal.encoding2;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class DecryptHelper {
    private DecryptHelper() {
    }

    public static String decryptString(String text) {
        return text;
    }
}
