/*
 * Turns integers and doubles into culture-invariant text, and parses text back into int, long and
 * short values. Plain conversions use the Integer and Long toString and parse methods on trimmed
 * text. Format strings go to StringHelper.formatValue, and doubles without a format go through
 * formatDouble. Every styled parse funnels into parseStyled, which LongParser also calls. The
 * tryParse overloads catch any RuntimeException and report failure as false with 0 in result[0].
 * Provider and culture arguments are ignored.
 */
package com.aspose.email.internal.b;

import com.aspose.ms.System.StringHelper;

import java.math.BigDecimal;

/**
 * Number text: invariant formatting, parsing and hash codes of integral and floating values.
 * A styles argument with the hex bit (0x200) set parses hexadecimal digits.
 */
public class NumberFormatter {
    /**
     * This is the only style bit parseStyled looks at. White-space and sign style bits change
     * nothing, because text is always trimmed.
     */
    private static final int ALLOW_HEX = 0x200;

    protected NumberFormatter() {
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    public static String format(int value) {
        return Integer.toString(value);
    }

    public static String format(long value) {
        return Long.toString(value);
    }

    public static String format(double value) {
        return formatDouble(value);
    }

    public static String format(int value, String format) {
        return StringHelper.formatValue(Integer.valueOf(value), format);
    }

    public static String format(long value, String format) {
        return StringHelper.formatValue(Long.valueOf(value), format);
    }

    public static String format(double value, String format) {
        // Only the double overload checks for a null or empty format itself; such a format gets
        // the formatDouble text instead of StringHelper's.
        return format == null || format.length() == 0 ? formatDouble(value) : StringHelper.formatValue(Double.valueOf(value), format);
    }

    public static String format(int value, Object culture) {
        return Integer.toString(value);
    }

    public static String format(long value, Object culture) {
        return Long.toString(value);
    }

    public static String toString(int value, String format) {
        return format(value, format);
    }

    public static String toString(long value, String format) {
        return format(value, format);
    }

    public static String a(int value) {
        return Integer.toString(value);
    }

    public static String b(int value) {
        return Integer.toString(value);
    }

    public static String formatInt(int value, String format) {
        return format(value, format);
    }

    public static String toFormattedString(double value, String format) {
        return format(value, format);
    }

    public static String toString(long value) {
        return Long.toString(value);
    }

    public static Object valueOf(int value) {
        return Integer.valueOf(value);
    }

    public static int hashCode(int value) {
        return value;
    }

    public static String format(double value, Object provider) {
        return formatDouble(value);
    }

    public static String toString(double value) {
        return formatDouble(value);
    }

    // Callers pass digits and number styles: a parse under that name.
    public static int format(String text, int styles) {
        // This parses despite its name. With the hex bit, "FFFFFFFF" reads as 4294967295L, and the
        // int cast makes it -1.
        return parse(text, styles);
    }

    public static String format(int value, String format, Object provider) {
        return format(value, format);
    }

    public static String format(long value, String format, Object provider) {
        return format(value, format);
    }

    public static String formatWith(int value, String format, Object provider) {
        return format(value, format);
    }

    public static String toString(int value, Object provider) {
        return Integer.toString(value);
    }

    /**
     * The Object is ignored even when it is a format string; formatDouble alone decides the text.
     */
    public static String toString(double value, Object format) {
        return formatDouble(value);
    }

    public static String formatInt(int value) {
        return Integer.toString(value);
    }

    public static String formatLong(long value) {
        return Long.toString(value);
    }

    public static String formatNumber(int value) {
        return Integer.toString(value);
    }

    public static String formatNumber(double value) {
        return formatDouble(value);
    }

    // Shortest round-trip text, without a trailing ".0" for whole numbers.
    public static String formatDouble(double value) {
        // BigDecimal cannot hold NaN or infinities, so these return Java's "NaN", "Infinity" or
        // "-Infinity".
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays "0.1" rather than its
        // binary expansion. Stripping zeros with plain output gives 3.0 as "3" and 1.0E10 as
        // "10000000000", with no exponent.
        String text = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
        return "-0".equals(text) ? "0" : text;
    }

    // Bytes are unsigned: 0..255.
    public static String formatByte(byte value) {
        // For example, (byte) 0x80, stored as -128, gives "128".
        return Integer.toString(value & 0xFF);
    }

    public static String implicitFormat(long value, String format) {
        return format(value, format);
    }

    public static String intToString(int value) {
        return Integer.toString(value);
    }

    public static String toText(int value) {
        return Integer.toString(value);
    }

    public static String toString(int value) {
        return Integer.toString(value);
    }

    public static String toDecimalString(int value) {
        return Integer.toString(value);
    }

    public static String toUnsignedString(long value) {
        return Long.toString(value);
    }

    public static String asString(long value) {
        return Long.toString(value);
    }

    public static int fromInt(int value) {
        return value;
    }

    public static int convert(int value) {
        return value;
    }

    public static Object toObject(int value) {
        return Integer.valueOf(value);
    }

    public static int hash(int value) {
        return value;
    }

    public static int getHashCode(int value) {
        return value;
    }

    public static int getHashCode(long value) {
        // The low 32 bits XORed with the high 32 bits, the same value Long.hashCode gives. For
        // example, 0x0000000500000003L gives 6.
        return (int) value ^ (int) (value >> 32);
    }

    public static int parse(String text) {
        // A leading sign is accepted, and text outside the int range throws NumberFormatException.
        // Null throws NullPointerException from trim.
        return Integer.parseInt(text.trim());
    }

    public static int parse(String text, int styles) {
        // Unlike parse(String), this reads a long and casts it, so out-of-range text wraps instead
        // of failing: "3000000000" gives -1294967296.
        return (int) parseStyled(text, styles);
    }

    public static int parse(String text, int styles, Object provider) {
        return parse(text, styles);
    }

    public static int hashKey(String text, int styles) {
        return parse(text, styles);
    }

    public static int parseInt(String text) {
        return parse(text);
    }

    public static int parseNumber(String text) {
        return parse(text);
    }

    public static int parseInt(String text, int styles) {
        return parse(text, styles);
    }

    public static boolean parseInt(String text, int[] result) {
        return tryParse(text, result);
    }

    public static long parseLong(String text, int styles) {
        return parseStyled(text, styles);
    }

    public static long toLong(String text) {
        return parseLong(text);
    }

    public static long parseLong(String text) {
        return Long.parseLong(text.trim());
    }

    public static boolean tryParse(String text, int[] result) {
        // The catch also covers null text (NullPointerException from trim), which gives false just
        // as bad digits do.
        try {
            result[0] = parse(text);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    public static boolean tryParse(String text, long[] result) {
        try {
            result[0] = parseLong(text);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    public static boolean tryParse(String text, short[] result) {
        try {
            // Short.parseShort fails outside -32768..32767, so "40000" returns false.
            result[0] = Short.parseShort(text.trim());
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    public static boolean tryParse(String text, int styles, Object provider, int[] result) {
        try {
            // Styles go through parseStyled, so hex text parses here, and values beyond the int
            // range wrap as in parse(String, int).
            result[0] = parse(text, styles);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    public static boolean tryParseInt(String text, int styles, Object provider, int[] result) {
        return tryParse(text, styles, provider, result);
    }

    public static boolean tryParseInt(String text, int[] result) {
        return tryParse(text, result);
    }

    public static boolean tryParseLong(String text, long[] result) {
        return tryParse(text, result);
    }

    public static boolean parseIntInto(String text, int[] result) {
        return tryParse(text, result);
    }

    /**
     * This is package-private because LongParser's styled parse calls it directly.
     */
    static long parseStyled(String text, int styles) {
        String digits = text.trim();
        if ((styles & ALLOW_HEX) != 0) {
            // Only hex digits are read, with no "0x" prefix: "1F" gives 31 and "0x1F" throws. The
            // result is signed, so 16 digits starting with 8 to F throw rather than giving a
            // negative value.
            return Long.parseLong(digits, 16);
        }
        return Long.parseLong(digits);
    }
}
