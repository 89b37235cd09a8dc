package com.aspose.email.system;

/**
 * Named by callers for their hidden strings; returns the text as it is (nothing is decoded).
 */
public final class StringResources {
    private StringResources() {
    }

    public static String get(String text) {
        return text;
    }
}
