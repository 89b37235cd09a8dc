package com.aspose.email.internal.common;

/**
 * Message texts for exceptions. The library keeps one language, so the text asked for is the text given.
 */
public final class resource {
    private resource() {
    }

    public static String Get(String text) {
        return text;
    }
}
