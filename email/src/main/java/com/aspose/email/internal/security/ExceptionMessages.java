package com.aspose.email.internal.security;

/**
 * Message lookup that callers name with their hidden message keys; no message table ships, so the key text is
 * returned as it is (nothing is decoded).
 */
public final class ExceptionMessages {
    private ExceptionMessages() {
    }

    public static String get(String key) {
        return key;
    }
}
