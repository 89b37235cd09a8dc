package com.aspose.email;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Collects text and tells the narrowest Windows code page that encodes all of it without loss:
 * 20127 (US-ASCII), 1252 (Western European) or 65001 (UTF-8).
 */
final class TextSink {
    private final StringBuilder text = new StringBuilder();

    /**
     * Adds the text; null is ignored.
     */
    void write(String value) {
        if (value != null) {
            text.append(value);
        }
    }

    /**
     * The narrowest code page that encodes everything written so far.
     */
    int getCodePage() {
        CharsetEncoder ascii = Charset.forName("US-ASCII").newEncoder();
        if (ascii.canEncode(text)) {
            return 20127;
        }
        CharsetEncoder western = Charset.forName("windows-1252").newEncoder();
        if (western.canEncode(text)) {
            return 1252;
        }
        return 65001;
    }

    /**
     * Drops the collected text.
     */
    void dispose() {
        text.setLength(0);
    }
}
