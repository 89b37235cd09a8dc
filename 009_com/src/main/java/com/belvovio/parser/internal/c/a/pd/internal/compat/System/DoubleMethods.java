package com.belvovio.parser.internal.c.a.pd.internal.compat.System;

import com.belvovio.parser.internal.c.a.pd.internal.globalization.Encodings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.parsing.DoubleParser;
import com.belvovio.parser.internal.c.a.pd.internal.numbers.NumberFormatter;

/**
 * Static helpers that give doubles value semantics in which NaN equals NaN, plus parsing and
 * formatting through DoubleParser and NumberFormatter.
 */
public final class DoubleMethods {
    // NaN is ordered below every other value; equal infinities compare as equal.
    public static int compareDouble(double left, double right) {
        if (isPositiveInfinity(left) && isPositiveInfinity(right)) {
            return 0;
        }
        if (isNegativeInfinity(left) && isNegativeInfinity(right)) {
            return 0;
        }
        // The NaN checks must stay ahead of the relational tests. Every comparison with NaN is
        // false, so without them a NaN would fall through to 0.
        if (isNaN(right)) {
            return isNaN(left) ? 0 : 1;
        }
        if (isNaN(left) && !isNaN(right)) {
            return -1;
        }
        if (left > right) {
            return 1;
        }
        else if (left < right) {
            return -1;
        }
        else {
            return 0;
        }
    }

    /**
     * Unlike ==, NaN equals NaN here. 0.0 and -0.0 are also equal.
     */
    public static boolean isEqual(double left, double right) {
        return right == left || isNaN(right) && isNaN(left);
    }

    /**
     * This gives the same result as Double.hashCode, which hashes the canonical bit pattern, so
     * every NaN gives the same hash.
     */
    public static int getHashCode(double value) {
        Double d = new Double(value);
        int hash = d.hashCode();

        return hash;
    }

    // / <summary>
    // / Determines whether the specified value is infinite.
    // / </summary>
    // / <param name="value">A double-precision floating-point number.</param>
    public static boolean isInfinity(double value) {
        return value == Double.POSITIVE_INFINITY || value == Double.NEGATIVE_INFINITY;
    }

    // / <summary>
    // / Determines whether the specified value is Not-a-Number (NaN).
    // / </summary>
    // / <param name="value">A double-precision floating-point number.</param>
    // / <returns>true if value is not a number; otherwise, false.</returns>
    public static boolean isNaN(double value) {
        return Double.isNaN(value);
    }

    // / <summary>
    // / Determines whether the specified value evaluates to negative infinity
    // / (NEGATIVE_INFINITY).
    // / </summary>
    // / <param name="value">A double-precision floating-point number.</param>
    // / <returns>
    // / true if value evaluates to negative infinity; otherwise, false.
    // / </returns>
    public static boolean isNegativeInfinity(double value) {
        return value == Double.NEGATIVE_INFINITY;
    }

    // / <summary>
    // / Determines whether the specified value evaluates to positive infinity
    // / (POSITIVE_INFINITY).
    // / </summary>
    // / <param name="value">A double-precision floating-point number.</param>
    // / <returns>
    // / true if value evaluates to positive infinity; otherwise, false.
    // / </returns>
    public static boolean isPositiveInfinity(double value) {
        return value == Double.POSITIVE_INFINITY;
    }

    // / <summary>
    // / Converts the specified string representation of a number to its
    // / double-precision floating-point number equivalent using the specified
    // culture-specific format information.
    // / </summary>
    // / <param name="s">A string that represents a number to parse.</param>
    // / <param name="provider">Supplies culture-specific format information
    // about s.</param>
    // / <returns>A double-precision floating-point number that is equivalent to
    // the number specified in the s parameter.</returns>
    public static double parseDouble(String s, Document2 provider) {

        return DoubleParser.parse(s, provider);
    }

    // / <summary>
    // / Converts the specified string representation of a number to its
    // / double equivalent using the specified style and
    // / culture-specific format information.
    // / </summary>
    // / <param name="s">A string that represents a number to convert.</param>
    // / <param name="style">
    // / A bitwise combination of values that specifies the
    // / permitted format of s.</param>
    // / <param name="provider">Supplies culture-specific format information
    // about s.</param>
    // / <returns>A double-precision floating-point number equivalent to s.</returns>
    public static double parseDoubleWithStyle(String s, int style, Document2 provider) {
        return DoubleParser.parseWithStyle(s, style, provider);
    }

    // / <summary>
    // / Converts the numeric value of a double-precision floating-point number
    // / to its equivalent string representation using the general format
    // / and the current format information.
    // / </summary>
    // / <param name="value">A double-precision floating-point number.</param>
    // / <returns>
    // / The string representation of the value.
    // / </returns>
    public static String toStringDefault(double value) {
        return NumberFormatter.format("G", value, Encodings.getCurrentInfo());
    }

    // / <summary>
    // / Converts the numeric value of a double-precision
    // floating-point number
    // / to its equivalent string representation using the specified
    // / culture-specific formatting information.
    // / </summary>
    // / <param name="value">A double-precision floating-point number.</param>
    // / <param name="provider">
    // / Supplies culture-specific formatting information.
    // / </param>
    // / <returns>
    // / The string representation of the value.
    // / </returns>
    public static String toStringWithProvider(double value, Document2 provider) {
        // Passes a null format rather than the "G" that toStringDefault passes.
        return NumberFormatter.format(null, value, Encodings.getInstance(provider));
    }

    // / <summary>
    // / Converts the numeric value of a double-precision
    // floating-point number
    // / to its equivalent string representation using the specified format
    // / and the current format information.
    // / </summary>
    // / <param name="value">A double-precision floating-point number.</param>
    // / <param name="format">A numeric format string.</param>
    // / <returns>
    // / The string representation of the value.
    // / </returns>
    public static String toStringWithFormat(double value, String format) {
        return NumberFormatter.format(format, value, Encodings.getCurrentInfo());
    }

    // / <summary>
    // / Converts the numeric value of a double-precision
    // floating-point number
    // / to its equivalent string representation using the specified format
    // / and culture-specific format information.
    // / </summary>
    // / <param name="value">A double-precision floating-point number.</param>
    // / <param name="format">A numeric format string.</param>
    // / <param name="provider">
    // / Supplies culture-specific formatting information.
    // / </param>
    // / <returns>
    // / The string representation of the value.
    // / </returns>
    public static String toStringWithFormatAndProvider(double value, String format, Document2 provider) {
        return NumberFormatter.format(format, value, Encodings.getInstance(provider));
    }

    /**
     * result works as an out parameter; its first slot receives the value. Any exception from
     * parsing gives false with result[0] set to 0. A null or empty array makes the catch block
     * throw as well.
     */
    public static boolean tryParseWithStyle(String s, int style, Document2 provider, double[] result) {
        try {
            result[0] = parseDoubleWithStyle(s, style, provider);
        }
        catch (Exception e) {
            result[0] = 0D;
            return false;
        }

        return true;
    }

    public static boolean tryParse(String s, double[] result) {
        // Uses the fixed style value 231 together with the current culture information from
        // Encodings.
        return tryParseWithStyle(s, 231, Encodings.getCurrentInfo(), result);
    }
}
