package com.aspose.email.system.collections.generic;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class StringLookup {
    private StringLookup() {
    }

    public static String lookupString(String text) {
        return text;
    }
}
