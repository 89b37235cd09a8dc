package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * Named by callers for their hidden strings; returns the bytes or text as they are (nothing is decoded).
 */
final class StringResources {
    private StringResources() {
    }

    static String decode(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    static final class Decoder {
        private Decoder() {
        }

        static String decode(String text) {
            return text;
        }
    }
}
