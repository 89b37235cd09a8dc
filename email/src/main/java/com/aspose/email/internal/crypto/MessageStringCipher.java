package com.aspose.email.internal.crypto;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class MessageStringCipher {
    private MessageStringCipher() {
    }

    public static String decrypt(String text) {
        return text;
    }
}
