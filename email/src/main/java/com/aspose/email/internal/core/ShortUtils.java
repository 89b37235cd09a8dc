package com.aspose.email.internal.core;

import com.aspose.email.internal.b.ShortParser;

/** Text of 16-bit integers under the name some callers use (see {@link ShortParser}). */
public final class ShortUtils {

    private ShortUtils() {
    }

    public static short parse(String text) {
        return ShortParser.parse(text);
    }
}
