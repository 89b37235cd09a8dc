/*
 * Turns bytes into lower-case hex text, two characters per byte, high nibble first.
 */
package com.aspose.email.internal.hex;

/** Writes bytes as hexadecimal text, two lower-case digits per byte. */
public final class HexEncoder
{
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexEncoder()
    {
    }

    public static String encode(byte[] data)
    {
        char[] text = new char[data.length * 2];
        for (int i = 0; i < data.length; i++)
        {
            // The mask drops sign bits from the shift: byte -91 (0xA5) gives 'a' then '5'.
            text[2 * i] = DIGITS[(data[i] >> 4) & 0x0f];
            text[2 * i + 1] = DIGITS[data[i] & 0x0f];
        }
        return new String(text);
    }
}
