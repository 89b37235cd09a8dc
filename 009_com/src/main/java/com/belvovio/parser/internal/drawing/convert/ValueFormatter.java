/*
 * Formats and parses dates, integers and floating-point numbers as strings. Every call passes
 * CultureInfo.getInvariant(), so all of these helpers use the same culture.
 */
package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.DoubleChecks;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;

public final class ValueFormatter {
    public static String formatIsoDate(DateConverter value) {
        return value.format("yyyy-MM-ddTHH:mm:ssZ", CultureInfo.getInvariant());
    }

    public static String formatCompactDate(DateConverter value) {
        return value.format("yyyyMMddHHmmssZ", CultureInfo.getInvariant());
    }

    public static double parseDouble(String value) {
        // Any failed parse becomes 0, because tryParseDouble signals failure with NaN: "abc" gives
        // 0, and a successful parse that yields NaN also becomes 0.
        double number = tryParseDouble(value);
        return DoubleChecks.isNaN(number) ? 0 : number;
    }

    public static double tryParseDouble(String value) {
        // The one-element array acts as an output slot for the parsed value, and it is read only
        // when tryParse returns true.
        double[] refVar = new double[1];
        boolean result = DoubleChecks.tryParse(value,
                167, CultureInfo.getInvariant(), refVar);
        double number = result ? refVar[0] : Double.NaN;
        return number;
    }

    public static int parseInt(String value) {
        return IntConverter.parse(value, 515, CultureInfo.getInvariant());
    }

    public static String formatInt(int value) {
        return IntConverter.format(value, CultureInfo.getInvariant());
    }

    /**
     * The integer formatters differ only in the format string passed to IntConverter.format.
     */
    public static String formatInt10(int value) {
        return IntConverter.format(value, "D10", CultureInfo.getInvariant());
    }

    public static String formatHex2(int value) {
        return IntConverter.format(value, "X2", CultureInfo.getInvariant());
    }

    public static String formatHex4(int value) {
        return IntConverter.format(value, "X4", CultureInfo.getInvariant());
    }

    public static String formatHex8(int value) {
        return IntConverter.format(value, "X8", CultureInfo.getInvariant());
    }

    public static String formatFloat(float value) {
        // Delegates to DoubleChecks.formatFloat with a custom pattern and the same invariant
        // culture.
        return DoubleChecks.formatFloat(
                value, "0.########", CultureInfo.getInvariant());
    }
}
