package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * Named by callers for their hidden strings; returns the bytes as they are (nothing is decoded).
 */
final class StringResourceLoader {
    private StringResourceLoader() {
    }

    static String getString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
