/*
 * Carries per-read settings for property readers. Its one field is the text encoding that
 * AnsiStringReader uses for 8-bit strings, and it stays null until setCache is called, so readers
 * fall back to the default code page.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

final class PropertyReadContext {
    /**
     * Text encoding
     */
    private TextEncoding cache;

    /**
     * Text encoding
     */
    public final TextEncoding getCache() {
        return cache;
    }

    public final void setCache(TextEncoding value) {
        cache = value;
    }


    public PropertyReadContext() {
    }
}
