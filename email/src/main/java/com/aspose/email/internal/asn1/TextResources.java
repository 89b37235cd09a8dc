package com.aspose.email.internal.asn1;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class TextResources {
    private TextResources() {
    }

    public static String decryptString(String text) {
        return text;
    }
}
