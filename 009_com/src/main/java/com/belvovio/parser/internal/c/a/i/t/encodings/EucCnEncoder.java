/*
 * Encodes chars to EUC-CN bytes with no state carried between characters. Each char's bytes come
 * from the shared EUC_CN table, which holds two entries per code point. getByteCount encodes into
 * a scratch array and returns the length written, so the count always matches what getBytes would
 * produce.
 */
package com.belvovio.parser.internal.c.a.i.t.encodings;

import com.belvovio.parser.internal.common.platform.runtime.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.common.platform.runtime.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.common.platform.runtime.system.text.Encoder;

class EucCnEncoder extends Encoder {

    private DoubleByteTables table = DoubleByteTables.EUC_CN;

    @Override
    public int getByteCount(char[] chars, int charIndex, int charCount, boolean flush) {
        // The scratch array allows two bytes for every char, which is the most that encodeChar
        // returns.
        return getBytes(chars, charIndex, charCount, new byte[charCount * 2 + 2], 0, flush);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        // Validate the parameters.
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException2("charIndex");
        }
        if (charCount < 0 || charCount > (chars.length - charIndex)) {
            throw new ArgumentOutOfRangeException2("charCount");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException2("byteIndex");
        }

        int end = charIndex + charCount;
        int start = byteIndex;
        for (int index = charIndex; index < end; index++, charCount--) {
            // Bytes are written without a length check, so the caller must leave room for up to
            // two bytes per char after byteIndex.
            for (byte b : encodeChar(chars[index])) {
                bytes[byteIndex++] = b;
            }
        }

        if (flush) {
            // Reset the encoder state.
            reset();
        }

        // Return the total number of bytes used.
        return byteIndex - start;
    }

    private byte[] encodeChar(char c) {
        // Char 'A' (0x41) reads entries 130 and 131; a zero first byte means a single-byte result
        // made of the second byte alone.
        byte b1 = table.charToBytes[c * 2];
        byte b2 = table.charToBytes[c * 2 + 1];

        return b1 != 0x00 ? new byte[]{b1, b2} : new byte[]{b2};
    }

}
