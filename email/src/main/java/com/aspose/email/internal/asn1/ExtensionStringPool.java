package com.aspose.email.internal.asn1;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ExtensionStringPool {
    private ExtensionStringPool() {
    }

    public static String get(String text) {
        return text;
    }
}
