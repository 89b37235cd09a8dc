package com.aspose.email.internal.gif;

/**
 * Named by callers for their hidden strings; returns the text as it is (nothing is decoded).
 */
public final class StringResources {
    private StringResources() {
    }

    public static String getString(String text) {
        return text;
    }
}
