package com.aspose.email.internal.resources;

/**
 * Message lookup that callers name with their hidden message keys; no message table ships, so the key text is
 * returned as it is (nothing is decoded).
 */
public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String get(String key) {
        return key;
    }
}
