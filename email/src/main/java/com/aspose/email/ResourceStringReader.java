package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * Named by callers for their hidden strings; returns the bytes as they are (nothing is decoded).
 */
final class ResourceStringReader {
    private ResourceStringReader() {
    }

    static String decodeString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    static String decode(byte[] data) {
        return decodeString(data);
    }

    static String getString(byte[] data) {
        return decodeString(data);
    }
}
