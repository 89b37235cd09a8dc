package com.aspose.email.internal.calendars;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String getString(String text) {
        return text;
    }
}
