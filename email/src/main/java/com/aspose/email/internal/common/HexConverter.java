package com.aspose.email.internal.common;

/** Byte to two-digit hex text and back. */
public final class HexConverter {
    private HexConverter() {
    }

    /** Two upper-case hex digits, e.g. 0x0A gives "0A". */
    public static String toHexString(byte value) {
        return String.format("%02X", value & 0xFF);
    }

    /** Parses one byte written in hex (one or two digits); false and 0 when it isn't. */
    public static boolean tryParse(String s, byte[] result) {
        result[0] = 0;
        if (s == null) {
            return false;
        }
        String t = s.trim();
        if (t.length() == 0 || t.length() > 2) {
            return false;
        }
        int value = 0;
        for (int i = 0; i < t.length(); i++) {
            int digit = Character.digit(t.charAt(i), 16);
            if (digit < 0) {
                return false;
            }
            value = value * 16 + digit;
        }
        result[0] = (byte) value;
        return true;
    }
}
