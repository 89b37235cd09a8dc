/*
 * Converts bytes to unsigned ints and hands parsing to ByteParser and formatting to
 * NumberFormatter. The overloads without a provider use the current culture's NumberFormatInfo,
 * and toByteString passes a null format string.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.c.a.i.t.calendar.NumberFormatInfo;
import com.belvovio.parser.internal.core.common.runtime.system.helpers.ByteParser;
import com.belvovio.parser.internal.core.common.runtime.system.helpers.NumberFormatter;

public final class ByteUtil {

    /**
     * Converts byte to unsigned integer.
     * @param value Signed byte.
     * @return Unsigned integer.
     */
    public static int toUnsignedInt(byte value) {
        // Masking removes sign extension: byte -1 (0xFF) gives 255 instead of -1, and -128 gives
        // 128.
        return value & 0xff;
    }

    public static byte parseByte(String s, IFormatProvider provider) {
        return ByteParser.parse(s, provider);
    }

    public static byte parseByteAt(String s, int style, IFormatProvider provider) {
        return ByteParser.parse(s, style, provider);
    }

    public static String toByteString(byte value) {
        return NumberFormatter.format(null, value, NumberFormatInfo.getCurrentInfo());
    }

    public static String toByteStringWithProvider(byte value, IFormatProvider provider) {
        return NumberFormatter.format(null, value, provider);
    }

    public static String formatByte(byte value, String format) {
        return NumberFormatter.format(format, value, NumberFormatInfo.getCurrentInfo());
    }

    public static String formatByteWithProvider(byte value, String format, IFormatProvider provider) {
        return NumberFormatter.format(format, value, provider);
    }
}
