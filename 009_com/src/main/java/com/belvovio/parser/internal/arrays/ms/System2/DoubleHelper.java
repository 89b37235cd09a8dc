/*
 * Static helpers that give Java double values a total ordering, equality, hashing, parsing and
 * formatting. compare and compareTo order NaN below every other value and treat two NaNs as equal.
 * The parse methods pass straight to DoubleParser, and the format methods pass to NumberFormatter
 * with either the current culture's number format or one resolved from a provider. The tryParse
 * variants wrap parsing in exception handling and report the outcome through a one-element result
 * array.
 */
package com.belvovio.parser.internal.arrays.ms.System2;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.api.shared.internal.globalization.CultureUtil;
import com.belvovio.parser.internal.core.api.shared.internal.numbers.DoubleParser;
import com.belvovio.parser.internal.core.api.shared.internal.numbers.NumberFormatter;

public final class DoubleHelper {
    public static int compare(double a, double b) {
        if (isPositiveInfinity(a) && isPositiveInfinity(b)) return 0;
        if (isNegativeInfinity(a) && isNegativeInfinity(b)) return 0;

        // NaN ranks lowest: compare(1.0, NaN) returns 1, compare(NaN, 1.0) returns -1, and
        // compare(NaN, NaN) returns 0. Because the final steps use only > and <, compare(0.0,
        // -0.0) returns 0.
        if (isNaN(b))
            return isNaN(a) ? 0 : 1;
        if (isNaN(a) && !isNaN(b)) return -1;

        if (a > b) return 1;
        if (a < b) return -1;

        return 0;
    }

    public static int compareTo(double thisValue, Object b) {
        if (b == null) return 1;
        // The class must be exactly Double, so a boxed Float or Integer throws ArgumentException3
        // and is never converted. A null argument ranks below any value.
        if (b.getClass() != Double.class)
            throw new ArgumentException3("Value is not a System.Double");
        double y = Convert.toDoubleDefault(b);
        if (isPositiveInfinity(thisValue) && isPositiveInfinity(y)) return 0;
        if (isNegativeInfinity(thisValue) && isNegativeInfinity(y)) return 0;

        if (isNaN(y))
            return isNaN(thisValue) ? 0 : 1;
        if (isNaN(thisValue) && !isNaN(y)) return -1;

        if (thisValue > y) return 1;
        if (thisValue < y) return -1;

        return 0;
    }

    public static boolean isEqual(double a, double b) {
        // Unlike ==, two NaN values count as equal here, while 0.0 and -0.0 also count as equal
        // because == holds for them.
        return b == a || (DoubleHelper.isNaN(b) && DoubleHelper.isNaN(a));
    }

    public static int getHashCode(double value) {
        return new Double(value).hashCode();
    }

    public static boolean isInfinity(double value) {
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

    public static double parse(String string) {
        return DoubleParser.parse(string);
    }

    public static double parseWithProvider(String string, FormatProvider culture) {
        return DoubleParser.parseWithProvider(string, culture);
    }

    public static double parseWithStyle(String string, int style, FormatProvider culture) {
        return DoubleParser.parseWithStyle(string, style, culture);
    }

    public static String formatGeneral(double value) {
        return NumberFormatter.format("G", value, CultureUtil.getCurrentNumberFormat());
    }

    public static String formatWithProvider(double value, FormatProvider provider) {
        // Passes a null format, so the choice of default pattern is left to NumberFormatter,
        // whereas formatGeneral passes "G" explicitly.
        return NumberFormatter.format(null, value, CultureUtil.getNumberFormat(provider));
    }

    public static String formatWithFormat(double value, String format) {
        return NumberFormatter.format(format, value, CultureUtil.getCurrentNumberFormat());
    }

    public static String formatWithFormatAndProvider(double value, String format, FormatProvider provider) {
        return NumberFormatter.format(format, value, CultureUtil.getNumberFormat(provider));
    }

    /**
     * The result array must have at least one slot. Any exception from parsing sets result[0] to 0
     * and returns false. A null array makes the catch block throw NullPointerException as well.
     */
    public static boolean tryParseWithStyle(String string, int style, FormatProvider provider, double[] result) {
        try {
            result[0] = parseWithStyle(string, style, provider);
            return true;
        } catch (Exception e) {
            result[0] = 0;
            return false;
        }
    }

    public static boolean tryParse(String string, double[] result) {
        return tryParseWithStyle(string, 231, CultureUtil.getCurrentNumberFormat(), result);
    }
}
