/*
 * Parses and formats byte values by forwarding to ByteParser and NumberFormatter, passing the
 * provider through unchanged.
 */
package com.belvovio.parser.internal.arrays.ms.System;

public final class ByteConverter {

    public static byte parseByte(String s, IServiceProvider provider) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.ByteParser.parse(s, provider);
    }

    public static byte parseByteAt(String s, int style, IServiceProvider provider) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.ByteParser.parseStyled(s, style, provider);
    }

    /**
     * Passes a null format; formatByteWith passes the caller's format instead.
     */
    public static String formatByte(byte value, IServiceProvider provider) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.NumberFormatter.formatByte(null, value, provider);
    }

    public static String formatByteWith(byte value, String format, IServiceProvider provider) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.NumberFormatter.formatByte(format, value, provider);
    }
}
