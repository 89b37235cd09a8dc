/*
 * Emulates unsigned 32-bit values held in a long, with checkRange limiting them to 0 through
 * 4294967295. compare, compareTo and toInt32 apply that check, while parsing goes through
 * UInt64Parser and formatting through NumberFormatter without it. tryParseWithStyle catches only
 * format and overflow failures, and the caller's array receives a value only on success.
 */
package com.belvovio.parser.internal.arrays.ms.System2;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.api.shared.exceptions.FormatException;
import com.belvovio.parser.internal.exceptions2.OverflowException2;
import com.belvovio.parser.internal.core.api.shared.internal.globalization.CultureUtil;
import com.belvovio.parser.internal.core.api.shared.internal.numbers.NumberFormatter;
import com.belvovio.parser.internal.core.api.shared.internal.numbers.UInt64Parser;

public final class UInt32Helper {

    public static int compare(long x, long y) {
        checkRange(x);
        checkRange(y);

        if (x < y) return -1;
        if (x > y) return 1;
        return 0;
    }

    public static int compareTo(long x, Object y) {
        checkRange(x);

        if (y == null) return 1;
        // Only an exact Long or Integer passes; any other boxed type throws ArgumentException3.
        // The converted value v is not range-checked.
        if (y.getClass() != Long.class && y.getClass() != Integer.class) {
            throw new ArgumentException3("Object must be of type UInt32");
        }
        long v = Convert.toUInt32Default(y);
        if (x < v) return -1;
        if (x > v) return 1;
        return 0;
    }

    /**
     * After the range check, intValue keeps the low 32 bits. So 4294967295 becomes -1 and
     * 2147483648 becomes -2147483648, while values up to 2147483647 are unchanged.
     */
    public static int toInt32(long value) {
        checkRange(value);
        return new Long(value).intValue();
    }

    /**
     * Only FormatException and OverflowException2 are caught, and any other exception propagates.
     * On failure result[0] is left untouched instead of being set to 0, so it keeps whatever the
     * caller put there.
     */
    public static boolean tryParseWithStyle(String string, int style, FormatProvider provider, long[] result) {
        try {
            result[0] = parseWithStyleAndProvider(string, style, provider);
            return true;
        } catch (FormatException ex) {
        } catch (OverflowException2 ex) {
        }
        return false;
    }

    public static boolean tryParse(String string, long[] result) {
        return tryParseWithStyle(string, 7, CultureUtil.getCurrentNumberFormat(), result);
    }

    /**
     * Parses with UInt64Parser, and there is no 32-bit range check here, so the result is whatever
     * that parser returns.
     */
    public static long parse(String string) {

        return UInt64Parser.parse(string);
    }

    public static long parseWithStyle(String string, int style) {

        return UInt64Parser.parseWithStyle(string, style);
    }

    public static long parseWithStyleAndProvider(String string, int style, FormatProvider provider) {

        return UInt64Parser.parseWithStyleAndProvider(string, style, provider);
    }

    public static String formatWithProvider(long value, FormatProvider provider) {

        return NumberFormatter.format(null, value, provider);
    }

    public static String formatWithFormat(long value, String format) {
        return NumberFormatter.format(format, value, CultureUtil.getCurrentNumberFormat());
    }

    public static String formatGeneral(long value) {
        return NumberFormatter.format(null, value, CultureUtil.getCurrentNumberFormat());
    }

    public static String formatWithFormatAndProvider(long value, String format, FormatProvider provider) {
        return NumberFormatter.format(format, value, provider);
    }

    private static void checkRange(long value) {
        // For example, 4294967295 (0xFFFFFFFF) passes, while 4294967296 and -1 throw
        // OverflowException2.
        if (value > 4294967295L || value < 0) throw new OverflowException2();
    }
}
