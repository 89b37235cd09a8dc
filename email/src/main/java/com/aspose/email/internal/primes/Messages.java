package com.aspose.email.internal.primes;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class Messages {
    private Messages() {
    }

    public static String getString(String text) {
        return text;
    }
}
