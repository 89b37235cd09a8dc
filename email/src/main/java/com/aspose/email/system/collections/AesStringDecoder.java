package com.aspose.email.system.collections;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class AesStringDecoder {
    private AesStringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
