package com.aspose.email.system.io;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class StreamStringCipher {
    private StreamStringCipher() {
    }

    public static String unscramble(String text) {
        return text;
    }
}
