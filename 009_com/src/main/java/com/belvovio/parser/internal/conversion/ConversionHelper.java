/*
 * Unsigned 16-bit helpers that hold the value in a Java int. Parsing goes to UInt16Parser.
 * Formatting first checks that the int lies in 0..65535, then passes it to NumberFormatter with
 * either the current NumberFormatInfo or a culture supplied by the caller.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.core.platform.dotnet.runtime.globalization.NumberFormatInfo;
import com.belvovio.parser.internal.core.platform.dotnet.runtime.numbers.NumberFormatter;
import com.belvovio.parser.internal.core.platform.dotnet.runtime.numbers.UInt16Parser;
import com.belvovio.parser.internal.c.a.e.system.CultureInfo;
import com.belvovio.parser.internal.core.platform.dotnet.system.exceptions.OverflowException;

public final class ConversionHelper {

    public static int parseUInt16(String s, int numberStyles) {
        return UInt16Parser.parse(s, numberStyles);
    }

    public static int parseUInt16Culture(String s, int numberStyles, CultureInfo nfi) {
        return UInt16Parser.parseWithCulture(s, numberStyles, nfi);
    }

    public static String toUInt16String(int value) {
        checkUInt16Range(value);
        // Passes a null format, so NumberFormatter chooses the pattern, and uses the current
        // thread's NumberFormatInfo.
        return NumberFormatter.formatUInt16(null, value, NumberFormatInfo.getCurrentInfo());
    }

    public static String toUInt16Format(int value, String format, CultureInfo provider) {
        checkUInt16Range(value);
        return NumberFormatter.formatUInt16(format, value, provider);
    }

    /**
     * An int can hold values that no UInt16 can, so anything outside 0..0xFFFF is rejected. For
     * example, 65536 and -1 throw OverflowException, while 65535 passes.
     */
    private static void checkUInt16Range(int value) {
        if (value > 0xFFFF || value < 0) {
            throw new OverflowException();
        }
    }
}
