package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * The switch map under the name callers in this package use (see the runtime one), and the
 * names some of them use for their hidden strings: those return the bytes as they are.
 */
class StringSwitchMap extends com.aspose.email.internal.runtime.StringSwitchMap {
    StringSwitchMap(String... keys) {
        super(keys);
    }

    static String Get(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    static String charset(byte[] data) {
        return Get(data);
    }
}
