/*
 * Reinterprets a string whose chars all fit in one byte as raw bytes, and decodes those bytes with
 * a matching charset when they start with one of the three leading marks or hold well-formed
 * multi-byte UTF-8. decode checks isLatin1, builds the bytes with toLatin1Bytes and picks a branch
 * from detectBom. For input with no mark it first asks isValidUtf8. Any input that fails a check,
 * or whose decoding throws, is returned unchanged.
 */
package com.belvovio.parser.internal.barcode.decoding;

import com.belvovio.parser.internal.barcode.engine.core.internal.conversion.ArrayTypes;
import com.belvovio.parser.internal.barcode.engine.core.internal.ms.System.Text.Encoding;
import com.belvovio.parser.internal.barcode.engine.core.internal.runtime.StringUtil;

class BomStringDecoder {
    /**
     * Leading marks compared byte by byte in detectBom; these arrays are shared static state and
     * must stay unmodified.
     */
    protected static final byte[] utf16LeBom = {-1, -2};
    protected static final byte[] utf16BeBom = {-2, -1};
    protected static final byte[] utf8Bom = {-17, -69, -65};

    public static String decode(String str) {
        if ("".equals(str)) {
            return str;
        }
        // A char above 0xFF cannot stand for one raw byte, so such text is treated as already
        // decoded.
        if (!isLatin1(str)) {
            return str;
        }
        byte[] latin1Bytes = toLatin1Bytes(str);
        try {
            switch (detectBom(latin1Bytes)) {
                case 0:
                    // With no mark, text is re-decoded only if it holds at least one valid
                    // multi-byte sequence; for example chars 195 and 169 form a two-byte sequence
                    // and become one char, while pure ASCII comes back as is.
                    return isValidUtf8(latin1Bytes) ? Encoding.getUtf8().getString(latin1Bytes, 0, latin1Bytes.length) : str;
                case 1:
                    String utf8Text = Encoding.getUtf8().getString(latin1Bytes, 0, latin1Bytes.length);
                    // The decoded mark becomes the first char of the result, so the cut starts at
                    // index 1 to leave it out.
                    return StringUtil.substring(utf8Text, 1, utf8Text.length() - 1);
                case 2:
                    // Each char gave one byte, so the string length is the byte count; UTF-16
                    // needs two bytes per unit, and an odd count is returned unchanged.
                    if (str.length() % 2 == 0) {
                        String littleEndianText = Encoding.getUnicode().getString(latin1Bytes, 0, latin1Bytes.length);
                        return StringUtil.substring(littleEndianText, 1, littleEndianText.length() - 1);
                    }
                    return str;
                case 3:
                    if (str.length() % 2 == 0) {
                        String bigEndianText = Encoding.getBigEndianUnicode().getString(latin1Bytes, 0, latin1Bytes.length);
                        return StringUtil.substring(bigEndianText, 1, bigEndianText.length() - 1);
                    }
                    return str;
                default:
                    return str;
            }
        } catch (RuntimeException e) {
            return str;
        }
    }

    protected static boolean isLatin1(String str) {
        for (int i = 0; i < str.length(); i++) {
            // 'ÿ' is char 0xFF, the largest value one byte can carry.
            if ('ÿ' < str.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    protected static byte[] toLatin1Bytes(String str) {
        byte[] bArr = new byte[str.length()];
        for (int i = 0; i < str.length(); i++) {
            // The cast keeps the low eight bits; after isLatin1 has passed, no char loses
            // anything.
            bArr[i] = (byte) str.charAt(i);
        }
        return bArr;
    }

    /* Returns 2 for a UTF-16LE mark, 3 for UTF-16BE, 1 for UTF-8 and 0 when there is none. */
    protected static int detectBom(byte[] bArr) {
        // The two-byte marks are tested before the three-byte one; masking with 0xff compares
        // unsigned byte values.
        if (bArr.length >= 2) {
            byte[] bArr2 = utf16LeBom;
            if ((bArr[0] & 0xff) == (bArr2[0] & 0xff) && (bArr[1] & 0xff) == (bArr2[1] & 0xff)) {
                return 2;
            }
            byte[] bArr3 = utf16BeBom;
            if ((bArr[0] & 0xff) == (bArr3[0] & 0xff) && (bArr[1] & 0xff) == (bArr3[1] & 0xff)) {
                return 3;
            }
        }
        if (bArr.length >= 3) {
            byte[] bArr4 = utf8Bom;
            if ((bArr[0] & 0xff) == (bArr4[0] & 0xff) && (bArr[1] & 0xff) == (bArr4[1] & 0xff) && (bArr[2] & 0xff) == (bArr4[2] & 0xff)) {
                return 1;
            }
        }
        return 0;
    }

    /* Input without any multi-byte sequence is reported as not UTF-8, so plain ASCII stays as it is. */
    protected static boolean isValidUtf8(byte[] bArr) {
        boolean asciiOnly = true;
        long index = 0L;
        while (ArrayTypes.toInt(index, 10) < bArr.length) {
            int lead = bArr[(int) index++] & 0xff;
            int continuation;
            // The lead byte fixes how many continuation bytes follow; values 128 to 193 and 245 to
            // 255 fail at once.
            if (lead <= 127) {
                continuation = 0;
            } else if (lead >= 194 && lead <= 223) {
                continuation = 1;
            } else if (lead >= 224 && lead <= 239) {
                continuation = 2;
            } else {
                if (lead < 240 || lead > 244) {
                    return false;
                }
                continuation = 3;
            }
            // Each continuation byte must lie in 128..191, and reading one clears asciiOnly; the
            // loop also stops at the end of the array.
            for (; continuation > 0 && ArrayTypes.toInt(index, 10) < bArr.length; continuation--) {
                asciiOnly = false;
                int next = bArr[(int) index++] & 0xff;
                if (next < 128 || next > 191) {
                    return false;
                }
            }
        }
        return !asciiOnly;
    }
}
