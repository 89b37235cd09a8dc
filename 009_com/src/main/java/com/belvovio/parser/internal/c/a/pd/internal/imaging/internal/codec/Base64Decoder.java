/*
 * Decodes standard Base64 text to bytes. A lookup table is built once when the class loads: each
 * alphabet character maps to its 6-bit value, '=' maps to 0 and every other character maps to -1.
 * decode skips characters outside the table and sizes its output from the valid count less
 * trailing padding. It then packs each group of four valid characters into three bytes.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.common.EmptyArrays;

import java.util.Arrays;

final class Base64Decoder {

    private static final char[] alphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                    .toCharArray();
    private static final int[] decodeTable = new int[Character.MAX_VALUE + 1];

    static {
        Arrays.fill(decodeTable, -1);
        for (int i = 0, iS = alphabet.length; i < iS; i++)
            decodeTable[alphabet[i]] = i;
        decodeTable['='] = 0;
    }

    public static byte[] decode(String encoded) {
        int sLen = encoded != null ? encoded.length() : 0;
        if (sLen == 0)
            return EmptyArrays.BYTES;

        int expectedChars = 0;
        for (int i = 0; i < sLen; i++) {
            // Characters that map to -1, such as spaces or line breaks, are counted so they can be
            // left out of the length check.
            if (decodeTable[encoded.charAt(i)] < 0) {
                expectedChars++;
            }
        }

        if (((sLen - expectedChars) % 4) != 0) {
            return null;
        }

        // Count the trailing padding characters.
        int p = 0;
        int end = sLen;
        while (end > 1) {
            if (decodeTable[encoded.charAt(--end)] > 0) {
                break;
            }

            if (encoded.charAt(end) == '=') {
                p++;
            }
        }

        // Four valid characters give three bytes, less one byte per trailing '='. For "TWE=" this
        // is (4*6>>3)-1 = 2.
        int sepCnt = (((sLen - expectedChars) * 6) >> 3) - p;

        byte[] dArr = new byte[sepCnt];

        for (int s = 0, i = 0; i < sepCnt; ) {
            int o = 0;
            // Gather four valid characters, skipping anything outside the alphabet.
            for (int j = 0; j < 4; j++) {
                // An invalid character is stepped over by undoing j. The four values fill a 24-bit
                // word, with the first character in the top six bits.
                int c = decodeTable[encoded.charAt(s++)];
                if (c >= 0) {
                    o |= c << (18 - j * 6);
                } else {
                    j--;
                }
            }

            dArr[i++] = (byte) (o >> 16);
            if (i < sepCnt) {
                dArr[i++] = (byte) (o >> 8);
                if (i < sepCnt)
                    dArr[i++] = (byte) o;
            }
        }
        return dArr;
    }

}
