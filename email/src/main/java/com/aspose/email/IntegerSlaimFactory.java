package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * Named by callers for their hidden strings; returns the bytes as they are (nothing is decoded).
 */
final class IntegerSlaimFactory {
    private IntegerSlaimFactory() {
    }

    static String decode(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
