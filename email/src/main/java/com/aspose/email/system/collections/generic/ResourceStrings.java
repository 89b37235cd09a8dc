package com.aspose.email.system.collections.generic;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String get(String text) {
        return text;
    }
}
