package com.aspose.email.internal.b;

/**
 * Parsing, formatting and arithmetic of 32-bit integers in the style of the ported runtime.
 * The IntHelper, IntegerHelper and IntConverter classes of the other packages extend this one.
 * <p>
 * Number styles: a style with bit 512 set reads hexadecimal digits. Format strings: null or "" give the
 * plain decimal text; "D" or "d" with a count pads with zeros; "X" or "x" with a count gives hex digits;
 * a pattern of '0' (and '#') characters pads with zeros to the number of '0's.
 * Format providers are taken and not used: the text is culture-invariant.
 */
public class IntHelper {

    private static final int ALLOW_HEX_SPECIFIER = 512;

    protected IntHelper() {
    }

    // ---- parsing ----

    public static int parse(String text) {
        return Integer.parseInt(text.trim());
    }

    public static int parse(String text, int numberStyles) {
        String s = text.trim();
        if ((numberStyles & ALLOW_HEX_SPECIFIER) != 0) {
            return (int) Long.parseLong(s, 16);
        }
        return Integer.parseInt(s);
    }

    public static int parseInt(String text) {
        return parse(text);
    }

    public static int parseInt(String text, int numberStyles) {
        return parse(text, numberStyles);
    }

    public static int toInt(String text) {
        return parse(text);
    }

    public static int toInt32(String text) {
        return parse(text);
    }

    /** Parses text into result[0]; false (and 0) when the text is no number. */
    public static boolean tryParse(String text, int[] result) {
        return tryParse(text, 7, null, result);
    }

    public static boolean tryParse(String text, int numberStyles, Object provider, int[] result) {
        try {
            result[0] = parse(text, numberStyles);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    public static boolean tryParseInt(String text, int[] result) {
        return tryParse(text, result);
    }

    public static boolean parseInto(String text, int[] result) {
        return tryParse(text, result);
    }

    // ---- formatting ----

    public static String toString(int value) {
        return Integer.toString(value);
    }

    public static String toString(int value, Object formatOrProvider) {
        return formatOrProvider instanceof String ? format(value, (String) formatOrProvider) : toString(value);
    }

    public static String toText(int value) {
        return toString(value);
    }

    public static String toText(int value, Object formatOrProvider) {
        return toString(value, formatOrProvider);
    }

    public static String toDecimalString(int value) {
        return toString(value);
    }

    public static String intToString(int value) {
        return toString(value);
    }

    public static String format(int value) {
        return toString(value);
    }

    public static String format(int value, Object formatOrProvider) {
        return toString(value, formatOrProvider);
    }

    public static String format(int value, String format, Object provider) {
        return format(value, format);
    }

    public static String formatInt(int value, Object formatOrProvider) {
        return toString(value, formatOrProvider);
    }

    public static String padNumber(int value, String format) {
        return format(value, format);
    }

    public static String formatChar(char value, Object provider) {
        return String.valueOf(value);
    }

    /** The value as text by a .NET-style format string (see the class comment). */
    public static String format(int value, String format) {
        if (format == null || format.length() == 0) {
            return Integer.toString(value);
        }
        char kind = format.charAt(0);
        if (kind == 'D' || kind == 'd' || kind == 'X' || kind == 'x') {
            int width = format.length() > 1 ? Integer.parseInt(format.substring(1)) : 0;
            String digits = kind == 'D' || kind == 'd'
                    ? Long.toString(Math.abs((long) value))
                    : Integer.toHexString(value);
            if (kind == 'X') {
                digits = digits.toUpperCase();
            }
            String sign = (kind == 'D' || kind == 'd') && value < 0 ? "-" : "";
            return sign + pad(digits, width);
        }
        if (format.replace("0", "").replace("#", "").length() == 0) {
            int width = format.replace("#", "").length();
            return (value < 0 ? "-" : "") + pad(Long.toString(Math.abs((long) value)), width);
        }
        return Integer.toString(value);
    }

    private static String pad(String digits, int width) {
        StringBuilder sb = new StringBuilder();
        for (int i = digits.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(digits).toString();
    }

    // ---- boxing, hashing, comparing ----

    public static Object box(int value) {
        return Integer.valueOf(value);
    }

    public static Integer valueOf(int value) {
        return Integer.valueOf(value);
    }

    public static int convert(int value) {
        return value;
    }

    public static int hashOf(int value) {
        return value;
    }

    public static int getHashCode(int value) {
        return value;
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    public static boolean matches(int value, int[] values) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    // ---- arithmetic ----

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static long min(long a, long b) {
        return Math.min(a, b);
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static long max(long a, long b) {
        return Math.max(a, b);
    }

    public static int abs(int value) {
        return Math.abs(value);
    }

    public static long abs(long value) {
        return Math.abs(value);
    }

    public static int absoluteValue(int value) {
        return Math.abs(value);
    }

    public static int sign(int value) {
        return Integer.signum(value);
    }

    public static double round(double value) {
        return Math.rint(value);
    }

    public static double floor(double value) {
        return Math.floor(value);
    }

    public static double pow(double x, double y) {
        return Math.pow(x, y);
    }

    /** The magnitude of the value (its callers keep the sign apart). */
    public static int validate(int value) {
        return Math.abs(value);
    }
}
