package com.aspose.email.internal.b;

/**
 * Int32 text helpers under the name some callers use: NumberFormatter's members and the few more they call.
 */
public class IntHolder extends NumberFormatter {
    protected IntHolder() {
    }

    public static String formatId(int value, String format) {
        return format(value, format);
    }

    public static String formatInt(int value, Object provider) {
        return Integer.toString(value);
    }

    public static Object box(int value) {
        return Integer.valueOf(value);
    }
}
