/*
 * Converts between bytes and text in the standard Base64 alphabet with '=' padding. Encoding packs
 * each three input bytes into four six-bit indices, pads a one- or two-byte remainder, and can
 * split output into 76-character lines joined by CRLF. Decoding looks each character up in a table
 * built once in the static initializer.
 */
package com.aspose.ms.java;

public final class Base64
{
    private final static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    private static final int[] decodeTable;
    static{
        // The table is indexed directly by char and covers every char value. Unlisted chars map
        // to -1 and are skipped.
        decodeTable = new int[Character.MAX_VALUE + 1];
        java.util.Arrays.fill(decodeTable, -1);
        for (int i = 0, len = alphabet.length; i < len; ++i)
            decodeTable[alphabet[i]] = i;
        // '=' decodes to 0, so padding fills out a group with zero bits; decode trims the extra
        // bytes by counting '=' separately.
        decodeTable['='] = 0;
    }

    private static char[] encodeChars(final byte[] data,
                                      int offset,
                                      int length,
                                      boolean insertLineBreaks)
    {
        if (data == null || data.length == 0 || length == 0)
            return new char[0];

        // div is the number of 4-char groups, the ceiling of length/3; 58 bytes give 20 groups, 80
        // chars, and (79/76)*2 = 2 extra chars for one CRLF.
        final int div = (length - 1) / 3 + 1;
        final int charLength = div << 2;
        final int lineBreaks = insertLineBreaks ? ((charLength - 1) / 76) << 1
                : 0;
        final int outputLength = charLength + lineBreaks;

        final char out[] = new char[outputLength];

        int itemCount = 0;
        int charCount = 0;
        int itemState = offset;
        int itemQuantity = offset + length / 3 * 3;
        while (itemState < itemQuantity) {
            final int val = (data[itemState++] & 0xff) << 16
                    | (data[itemState++] & 0xff) << 8
                    | data[itemState++] & 0xff;

            out[charCount++] = alphabet[val >>> 18 & 0x3f];
            out[charCount++] = alphabet[val >>> 12 & 0x3f];
            out[charCount++] = alphabet[val >>>  6 & 0x3f];
            out[charCount++] = alphabet[val        & 0x3f];

            // A CRLF follows every 19 groups (76 chars) unless it would land at the very end, so
            // 57 bytes give exactly 76 chars; this also keeps the last four slots free for the
            // padded tail.
            if (insertLineBreaks && ++itemCount == 19 && charCount < outputLength - 2)
            {
                out[charCount++] = '\r';
                out[charCount++] = '\n';
                itemCount = 0;
            }
        }

        // remaining 1 or 2 bytes are padded with '='
        if((itemQuantity = length - itemState + offset) > 0)
        {
            // The first leftover byte goes to bits 17..10 and a second one to bits 9..2, read as
            // three 6-bit indices; a lone 0xFF gives 0x3FC00, indices 63 and 48, so "/w==".
            final int filler = (itemQuantity == 2 ? (data[offset + length - 1] & 0xff) << 2 : 0)
                    | (data[itemState] & 0xff) << 10;
            out[outputLength - 4] = alphabet[filler >> 12];
            out[outputLength - 3] = alphabet[filler >>> 6 & 0x3f];
            out[outputLength - 2] = itemQuantity == 2 ? alphabet[filler & 0x3f] : '=';
            out[outputLength - 1] = '=';
        }

        return(out);
    }

    public final static String encode(final byte[] data,
                                            int offset,
                                            int length,
                                            boolean insertLineBreaks)
    {
        return new String(encodeChars(data, offset, length, insertLineBreaks));
    }

    /**
     * Returns an empty array for null or empty input, and null when the count of alphabet
     * characters, '=' included, is not a multiple of four; characters such as CR and LF are
     * skipped wherever they appear.
     */
    public final static byte[] decode(final String code)
    {
        final int strLen = code != null ? code.length() : 0;
        if (strLen == 0)
            return new byte[0];

        int unacceptedCount = 0;
        for (int i = 0; i < strLen; ++i)
            if (decodeTable[code.charAt(i)] < 0)
                ++unacceptedCount;
        if ((strLen - unacceptedCount) % 4 != 0)
            return null;

        int paddingCount = 0;
        for (int i = strLen - 1; i > 0 && decodeTable[code.charAt(i)] <= 0; --i)
            if (code.charAt(i) == '=')
                ++paddingCount;

        // Each accepted char carries 6 bits: "/w==" gives 4*6/8 = 3 bytes minus 2 padding = 1.
        final int length = ((strLen - unacceptedCount) * 6 >> 3) - paddingCount;
        final byte result[] = new byte[length];

        int charState = 0;
        int resultState = 0;
        while (resultState < length) {
            int charGroup = 0;
            for (int i = 0; i < 4; ++i) {
                int value = 0;
                // skip characters outside the alphabet
                while ((value = decodeTable[code.charAt(charState++)]) < 0);
                // Places the i-th value at bits 23..18, 17..12, 11..6 or 5..0; the count check
                // above ensures enough accepted chars remain for the skip loop.
                charGroup |= value << 18 - (i * 6);
            }

            result[resultState++] = (byte)(charGroup >> 16);
            if(resultState < length) {
                result[resultState++] = (byte)(charGroup >> 8);
                if(resultState < length)
                    result[resultState++] = (byte)charGroup;
            }
        }

        return result;
    }
}
