/*
 * Static helpers for double values: infinity and NaN checks, parsing passed on to DoubleParser,
 * and formatting passed on to ByteFormatter. Each formatter call takes its culture from
 * CultureProvider, using the current culture when none is given. tryParseDouble turns any parsing
 * exception into a false result, so callers can test for failure without catching.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.compat.dotnet.core.impl.globalization.CultureProvider;
import com.belvovio.parser.internal.compat.dotnet.core.impl.numbers.ByteFormatter;
import com.belvovio.parser.internal.compat.dotnet.core.impl.numbers.DoubleParser;
import com.belvovio.parser.internal.c.a.e.system.CultureInfo;

public final class NumberHelper {
    public static boolean isInfinite(double value) {
        return value == Double.POSITIVE_INFINITY || value == Double.NEGATIVE_INFINITY;
    }

    public static boolean isNaN(double value) {
        return Double.isNaN(value);
    }

    public static boolean isNegativeInfinity(double value) {
        return value == Double.NEGATIVE_INFINITY;
    }

    public static boolean isPositiveInfinity(double value) {
        return value == Double.POSITIVE_INFINITY;
    }

    public static double parseDouble(String text) {
        return DoubleParser.parse(text);
    }

    public static double parseDouble(String text, CultureInfo provider) {
        return DoubleParser.parse(text, provider);
    }

    public static double parseDouble(String text, int styles, CultureInfo provider) {
        return DoubleParser.parse(text, styles, provider);
    }

    public static String toGeneralString(double value) {
        // Uses the "G" format with the current culture.
        return ByteFormatter.format("G", value, CultureProvider.getCurrentInfo());
    }

    public static String toString(double value, CultureInfo provider) {
        return ByteFormatter.format((String) null, value, CultureProvider.getInstance(provider));
    }

    public static String toString(double value, String format) {
        return ByteFormatter.format(format, value, CultureProvider.getCurrentInfo());
    }

    public static String toString(double value, String format, CultureInfo provider) {
        return ByteFormatter.format(format, value, CultureProvider.getInstance(provider));
    }

    /**
     * Any exception, not only a format error, is caught; result[0] is then set to 0.0, so the slot
     * is always written.
     */
    public static boolean tryParseDouble(String text, int styles, CultureInfo provider, double[] result) {
        try {
            result[0] = parseDouble(text, styles, provider);
            return true;
        } catch (Exception e) {
            result[0] = 0.0D;
            return false;
        }
    }

    public static boolean tryParseDouble(String text, double[] result) {
        // Uses the fixed style value 231 together with the current culture.
        return tryParseDouble(text, 231, CultureProvider.getCurrentInfo(), result);
    }
}
