package com.aspose.email.internal.net;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class CommonStrings {
    private CommonStrings() {
    }

    public static String decrypt(String text) {
        return text;
    }
}
