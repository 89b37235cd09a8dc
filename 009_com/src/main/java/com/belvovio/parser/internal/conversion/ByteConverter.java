/*
 * Static entry points that parse and format single bytes by forwarding to ByteParser and
 * ByteFormatter. Formatting overloads without a format string pass null as the format, and
 * overloads without a provider use CultureProvider.current(). The tryParseByte overloads turn any
 * exception from parsing into a false result instead of letting it escape.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.platform.compat.runtime.impl.primitives.ByteFormatter;
import com.belvovio.parser.internal.platform.compat.runtime.impl.primitives.ByteParser;
import com.belvovio.parser.internal.platform.compat.runtime.impl.globalization.CultureProvider;
import com.belvovio.parser.internal.c.a.e.system.CultureInfo;

public final class ByteConverter {
    public static byte parseByte(String s) {
        return ByteParser.parse(s);
    }
    public static byte parseByte(String s, int styles) {
        return ByteParser.parse(s, styles);
    }
    public static byte parseByte(String s, CultureInfo provider) {
        return ByteParser.parse(s, provider);
    }
    public static byte parseByte(String s, int styles, CultureInfo provider) {
        return ByteParser.parse(s, styles, provider);
    }
    public static String formatByte(byte value) {
        return ByteFormatter.format(null, value, CultureProvider.current());
    }
    public static String formatByte(byte value, CultureInfo provider)
    {
        return ByteFormatter.format(null, value, provider);
    }
    public static String formatByte(byte value, String format)
    {
        return ByteFormatter.format(format, value, CultureProvider.current());
    }
    public static String formatByte(byte value, String format, CultureInfo provider)
    {
        return ByteFormatter.format(format, value, provider);
    }
    
    /**
     * Any Exception from parseByte is caught, result[0] is set to 0 and false is returned. result
     * must be non-null with at least one element, because the write in the catch block is itself
     * unguarded and would throw out of the method.
     */
    public static boolean tryParseByte(String s, int styles, CultureInfo provider, /*out*/ byte[] result) {
        try {
            result[0] = parseByte(s, styles, provider);
            return true;
        } catch (Exception e) {
            result[0] = 0;
            return false;
        }
    }

    public static boolean tryParseByte(String s, /*out*/ byte[] result) {
        // Uses the fixed styles value 7 and the current culture, then applies the same
        // catch-and-zero handling as the full overload.
        return tryParseByte(s, 7, CultureProvider.current(), result);
    }
}
