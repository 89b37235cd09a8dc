package com.aspose.email.internal.core;

/** Parsing of 16-bit integers. */
public final class Int16Parser {

    private Int16Parser() {
    }

    /** Parses decimal text into result[0]; false (and 0) when the text is no 16-bit integer. */
    public static boolean tryParse(String text, short[] result) {
        result[0] = 0;
        if (text == null) {
            return false;
        }
        try {
            int value = Integer.parseInt(text.trim());
            if (value < Short.MIN_VALUE || value > Short.MAX_VALUE) {
                return false;
            }
            result[0] = (short) value;
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
