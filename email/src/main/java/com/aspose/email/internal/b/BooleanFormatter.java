package com.aspose.email.internal.b;

/** Boolean text under the name some callers use (see {@link BooleanParser}). */
public final class BooleanFormatter {

    private BooleanFormatter() {
    }

    public static boolean parse(String value) {
        return BooleanParser.parse(value);
    }

    public static boolean tryParse(String value, boolean[] result) {
        return BooleanParser.tryParse(value, result);
    }

    public static boolean tryParseBoolean(String value, boolean[] result) {
        return BooleanParser.tryParse(value, result);
    }

    public static String format(boolean value) {
        return BooleanParser.format(value);
    }
}
