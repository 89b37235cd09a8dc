package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * Named by callers for their hidden strings; returns the bytes as they are (nothing is decoded).
 */
final class ByteStrings {
    private ByteStrings() {
    }

    static String decode(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static String toText(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
