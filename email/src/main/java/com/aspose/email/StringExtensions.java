package com.aspose.email;

import com.aspose.ms.System.StringHelper;

import java.nio.charset.StandardCharsets;

/**
 * The string helpers under the name callers in this package use, and the names they use for
 * their hidden strings: those return the bytes as they are (nothing is decoded).
 */
class StringExtensions extends StringHelper {
    private StringExtensions() {
    }

    static String decode(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    static String Get(byte[] data) {
        return decode(data);
    }

    static String newString(byte[] data) {
        return decode(data);
    }

    static String strStep(byte[] data) {
        return decode(data);
    }

    static String fromBytes(byte[] data) {
        return decode(data);
    }

    static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
