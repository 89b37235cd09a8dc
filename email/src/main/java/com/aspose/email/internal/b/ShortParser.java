package com.aspose.email.internal.b;

/** Text of 16-bit integers (invariant culture). */
public final class ShortParser {

    private ShortParser() {
    }

    public static short parse(String text) {
        return Short.parseShort(text.trim());
    }

    public static boolean tryParse(String text, short[] result) {
        try {
            result[0] = parse(text);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    public static String toString(short value) {
        return Short.toString(value);
    }

    public static String format(short value) {
        return Short.toString(value);
    }

    public static String format(short value, Object provider) {
        return Short.toString(value);
    }
}
