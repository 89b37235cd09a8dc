package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * Named by callers of this package for their hidden strings; returns the bytes as they are
 * (nothing is decoded). The switch map itself is com.aspose.email.internal.runtime.StringSwitchMap.
 */
final class StringSwitchMap {
    private StringSwitchMap() {
    }

    static String Get(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    static String charset(byte[] data) {
        return Get(data);
    }
}
