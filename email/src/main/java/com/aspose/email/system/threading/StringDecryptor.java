package com.aspose.email.system.threading;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decryptString(String text) {
        return text;
    }
}
