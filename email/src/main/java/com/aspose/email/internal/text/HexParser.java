package com.aspose.email.internal.text;

/**
 * Parses hexadecimal numbers.
 */
public final class HexParser {

    private HexParser() {
    }

    /** Parses the text, after trimming, as a hexadecimal integer; throws NumberFormatException when it is not one. */
    public static int parseInt(String text) {
        return Integer.parseInt(text.trim(), 16);
    }
}
