package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class stringDecoder {
    private stringDecoder() {
    }

    public static String decode(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
