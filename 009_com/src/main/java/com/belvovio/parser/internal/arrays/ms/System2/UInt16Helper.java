/*
 * Emulates unsigned 16-bit values held in an int. checkRange limits values to 0 through 65535 and
 * throws OverflowException2 outside that range, and compare, compareTo, toUInt16 and the format
 * methods call it on their int argument. The parse methods pass straight to NumberParser without a
 * range check here. tryParseWithStyle reports through a one-element array.
 */
package com.belvovio.parser.internal.arrays.ms.System2;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.exceptions2.OverflowException2;
import com.belvovio.parser.internal.core.api.shared.internal.globalization.CultureUtil;
import com.belvovio.parser.internal.core.api.shared.internal.numbers.NumberFormatter;
import com.belvovio.parser.internal.core.api.shared.internal.numbers.NumberParser;

public final class UInt16Helper {

    public static int compare(int x, int y) {
        checkRange(x);
        checkRange(y);

        if (x < y) return -1;
        if (x > y) return 1;
        return 0;
    }

    public static int compareTo(int x, Object y) {
        checkRange(x);

        if (y == null) return 1;
        // Only an exact Integer or Short passes; a Long or Byte throws ArgumentException3. Unlike
        // x, the converted value v is not range-checked here.
        if (y.getClass() != Integer.class && y.getClass() != Short.class) {
            throw new ArgumentException3("Object must be of type Int16");
        }
        int v = Convert.toUInt16Default(y);
        if (x < v) return -1;
        if (x > v) return 1;
        return 0;
    }

    public static int toUInt16(int value) {
        checkRange(value);
        return value;
    }

    /**
     * No checkRange call: the value is returned exactly as NumberParser produces it.
     */
    public static int parseWithStyle(String string, int style) {

        return NumberParser.parseWithStyle(string, style);
    }

    public static int parseWithStyleAndProvider(String string, int style, FormatProvider provider) {

        return NumberParser.parseWithStyleAndProvider(string, style, provider);
    }

    /**
     * Any exception during parsing sets result[0] to 0 and returns false; the array needs at least
     * one slot.
     */
    public static boolean tryParseWithStyle(String string, int style, FormatProvider provider, int[] result) {

        try {
            result[0] = parseWithStyleAndProvider(string, style, provider);
            return true;
        } catch (Exception e) {
            result[0] = 0;
            return false;
        }
    }

    public static String formatWithFormat(int value, String format) {
        checkRange(value);
        return NumberFormatter.formatUInt16(format, value, CultureUtil.getCurrentNumberFormat());
    }

    public static String formatWithFormatAndProvider(int value, String format, FormatProvider provider) {
        checkRange(value);
        return NumberFormatter.formatUInt16(format, value, provider);
    }

    private static void checkRange(int value) {
        // For example, 65535 (0xFFFF) passes, while 65536 and -1 both throw.
        if (value > 0x0000FFFF || value < 0) throw new OverflowException2();
    }
}
