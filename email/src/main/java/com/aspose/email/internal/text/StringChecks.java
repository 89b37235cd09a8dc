package com.aspose.email.internal.text;

/**
 * Tests on strings.
 */
public final class StringChecks {

    private StringChecks() {
    }

    /** True when the text is null or has no characters. */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
