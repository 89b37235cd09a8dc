package com.aspose.email.internal.core;

/** Value conversions: see {@link com.aspose.email.internal.lang.BoolConverter}; adds parsing of a byte in a given base. */
public class BoolConverter extends com.aspose.email.internal.lang.BoolConverter {

    /** Parses text written in the given base (2, 8, 10 or 16) as an unsigned byte (0..255). */
    public static byte toByte(String text, int fromBase) {
        int value = Integer.parseInt(text.trim(), fromBase);
        if (value < 0 || value > 255) {
            throw new NumberFormatException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) value;
    }
}
