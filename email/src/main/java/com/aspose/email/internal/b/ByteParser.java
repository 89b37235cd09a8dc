/*
 * Reads and writes unsigned byte text. parse trims the text, reads it in base 16 or 10, rejects
 * anything outside 0..255 and narrows the result to a Java byte. toText widens it back.
 */
package com.aspose.email.internal.b;

/** Text of unsigned bytes (0..255); a styles argument with the hex bit (0x200) set reads hexadecimal digits. */
public final class ByteParser {

    private static final int ALLOW_HEX = 0x200;

    private ByteParser() {
    }

    public static byte parse(String text) {
        return parse(text, 0);
    }

    public static byte parse(String text, int styles) {
        // Integer.parseInt accepts a sign, so "-1" is read and then refused by the range check.
        // "ff" with styles 0x200 gives 255.
        int value = Integer.parseInt(text.trim(), (styles & ALLOW_HEX) != 0 ? 16 : 10);
        if (value < 0 || value > 255) {
            throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
        }
        // Values 128..255 become negative Java bytes, so 200 is stored as -56. toText masks with
        // 0xFF to give "200" again.
        return (byte) value;
    }

    public static byte parseWithStyle(String text, int styles) {
        return parse(text, styles);
    }

    public static boolean tryParse(String text, byte[] result) {
        try {
            result[0] = parse(text);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    public static String toText(byte value) {
        return Integer.toString(value & 0xFF);
    }

    public static String format(byte value) {
        return toText(value);
    }
}
