package com.aspose.email.internal.encoding;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class MessageCipher {
    private MessageCipher() {
    }

    public static String decrypt(String text) {
        return text;
    }
}
