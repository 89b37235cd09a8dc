/*
 * Float helpers for hashing, infinity and NaN tests, parsing through SingleParser and formatting
 * through NumberFormatter. The formatting methods turn a culture into a NumberFormatInfo first.
 * tryParseFloat reports a parse failure by returning false rather than letting the exception
 * through.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.core.platform.dotnet.runtime.globalization.NumberFormatInfo;
import com.belvovio.parser.internal.core.platform.dotnet.runtime.numbers.NumberFormatter;
import com.belvovio.parser.internal.core.platform.dotnet.runtime.numbers.SingleParser;
import com.belvovio.parser.internal.c.a.e.system.CultureInfo;

public final class SingleHelper {

    public static int hashOf(float aFloat) {
        // Boxing gives Float.hashCode, which agrees with Float.equals, so every NaN hashes to the
        // same value.
        return ((Float) aFloat).hashCode();
    }

    public static boolean isInfinity(float value) {
        return (value == Float.POSITIVE_INFINITY) || (value == Float.NEGATIVE_INFINITY);
    }

    public static boolean isNaN(float value) {
        // Widening a float to double keeps NaN as NaN, so Double.isNaN gives the right answer for
        // a float.
        return Double.isNaN(value);
    }

    public static boolean isNegativeInfinity(float value) {
        return value == Float.NEGATIVE_INFINITY;
    }

    public static boolean isPositiveInfinity(float value) {
        return value == Float.POSITIVE_INFINITY;
    }

    public static float parseFloat(String s) {
        return SingleParser.parse(s);
    }

    public static float parseWithCulture(String s, CultureInfo culture) {
        return SingleParser.parseWithCulture(s, culture);
    }

    public static float parseWithStyle(String s, int style, CultureInfo culture) {
        return SingleParser.parseWithStyle(s, style, culture);
    }

    public static String toFloatString(float value) {
        // Uses the "G" pattern with the current NumberFormatInfo, while formatWithCulture passes a
        // null pattern and lets the formatter decide.
        return NumberFormatter.formatSingle("G", value, NumberFormatInfo.getCurrentInfo());
    }
	
    public static String formatWithCulture(float value, CultureInfo culture) {
        return NumberFormatter.formatSingle(null, value, NumberFormatInfo.getInstance(culture));
    }

    public static String formatWithPattern(float value, String pattern, CultureInfo culture) {
        return NumberFormatter.formatSingle(pattern, value, NumberFormatInfo.getInstance(culture));
    }

    /**
     * Any Exception thrown while parsing counts as failure. result[0] is written either way, with
     * 0 after a failure, so result must have at least one slot.
     */
    public static boolean tryParseFloat(String value, int styles, CultureInfo culture, float[] result) {
        float tmpResult = 0;
        boolean ret;

        try {
            tmpResult = SingleHelper.parseWithStyle(value, styles, culture);
            ret = true;
        } catch (Exception e) {
            ret = false;
        }

        result[0] = tmpResult;
        return ret;

    }
}
