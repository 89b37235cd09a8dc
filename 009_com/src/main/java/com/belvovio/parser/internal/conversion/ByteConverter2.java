/*
 * Static entry points for byte parsing and formatting; each call goes straight to ByteParser or
 * NumberFormatter, and this class adds no checks of its own.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.core.platform.dotnet.runtime.numbers.ByteParser;
import com.belvovio.parser.internal.core.platform.dotnet.runtime.numbers.NumberFormatter;
import com.belvovio.parser.internal.c.a.e.system.CultureInfo;

public final class ByteConverter2 {

    public static byte parseByte(String s, int numberStyles, CultureInfo nfi) {
        return ByteParser.parse(s, numberStyles, nfi);
    }

    public static String formatByte(byte value, String format, CultureInfo provider) {
        // NumberFormatter takes the arguments in a different order from this method: the format
        // comes first, then the value.
        return NumberFormatter.formatByte(format, value, provider);
    }
}
