package com.aspose.email.internal.common;

/** Text of one colour component byte. */
public final class ColorComponentParser {
    private ColorComponentParser() {
    }

    /** Two upper-case hex digits, e.g. 0x0A gives "0A". */
    public static String byteToString(byte value) {
        return String.format("%02X", value & 0xFF);
    }
}
