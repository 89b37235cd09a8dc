/*
 * Small text helpers. splitLines breaks text on carriage returns and line feeds and drops empty
 * pieces, and parseHexByte reads a base-16 byte. Both reject null or empty input with
 * ArgumentException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.ValueConversions;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException;

import java.util.LinkedList;
import java.util.List;

public final class TextUtils {
    public static String[] splitLines(String text) {
        if (Strings.isNullOrEmpty(text)) {
            throw new ArgumentException("text");
        }

        final List<String> lines = new LinkedList<String>();

        // Each CR and each LF splits on its own, so "a\r\nb" gives "a", "", "b" and the empty
        // piece is skipped; blank lines vanish the same way, and text made only of line breaks
        // returns an empty array.
        for (String line : text.split("[\n\r]")) {
            if (line.isEmpty()) {
                continue;
            }

            lines.add(line);
        }

        return lines.toArray(new String[]{});
    }

    public static byte parseHexByte(String hexValue) {
        if (Strings.isNullOrEmpty(hexValue)) {
            throw new ArgumentException("hexValue");
        }

        // Radix 16 is handed to ValueConversions.toByte, which does the parsing and range
        // handling.
        return ValueConversions.toByte(hexValue, 16);
    }
}
