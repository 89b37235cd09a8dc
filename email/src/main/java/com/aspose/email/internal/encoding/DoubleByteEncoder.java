/*
 * Encodes chars with a double-byte code page table in which each char has a two-entry slot: a
 * nonzero first entry gives a lead and a trail byte, and a zero first entry gives the second entry
 * as one byte, so each char takes one or two bytes. All arguments are checked before any byte is
 * written. The count-only overloads encode into a scratch array of 2 * charCount + 2 bytes, enough
 * for two bytes per char, and return how many bytes were written there.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.Decoder2;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.internal.text.Encoder;

class DoubleByteEncoder extends Encoder {
    /**
     * EUC-KR table in full-byte form; charToBytes reads its slots for the chars written by encode.
     */
    private CodePageTable codePageTable = CodePageTable.EUC_KR;

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, boolean flush) {
        return this.encode(chars, charIndex, charCount, new byte[charCount * 2 + 2], 0, flush);
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        if (chars == null) {
            throw new ArgumentNullException(ErrorMessageTable.get(""));
        }

        if (bytes == null) {
            throw new ArgumentNullException(ErrorMessageTable.get(""));
        }

        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.get(""));
        }

        if (charCount < 0 || charCount > chars.length - charIndex) {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.get(""));
        }

        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.get(""));
        }

        int end = charIndex + charCount;
        int startByteIndex = byteIndex;
        for (int i = charIndex; i < end; i++, charCount--) {
            int j;
            // Example: 'A' (0x41) has slot {0, 0x41} and gives one byte; a char at or above 0x80
            // that EUC-KR maps gives its lead and trail bytes; an unmapped char gives the single
            // byte '?'.
            byte[] encoded = charToBytes(chars[i]);
            for (j = 0; j < encoded.length; j++) {
                bytes[byteIndex + j] = encoded[j];
            }
            byteIndex += j;
        }

        if (flush) {
            reset();
        }

        // The count runs from the caller's starting byteIndex, not from 0.
        return byteIndex - startByteIndex;
    }

    private byte[] charToBytes(char c) {
        byte high = this.codePageTable.bytes[c * 2];
        byte low = this.codePageTable.bytes[c * 2 + 1];
        if (high != 0) {
            return new byte[]
                    {
                            high, low
                    };
        } else {
            return new byte[]
                    {
                            low
                    };
        }
    }


    /**
     * EUC-CN table, which only encodeChar reads.
     */
    private CodePageTable table = CodePageTable.EUC_CN;

    @Override
    public int encode(char[] chars, int charIndex, int charCount, boolean flush) {
        byte[] bytes = new byte[charCount * 2 + 2];
        return encode(chars, charIndex, charCount, bytes, 0, flush);
    }

    private byte[] encodeChar(char ch) {
        byte lb = table.charToBytes[(ch * 2)];
        byte hb = table.charToBytes[(ch * 2) + 1];
        // The same slot lookup as charToBytes, made against the EUC-CN table instead.
        return (lb != 0) ? new byte[]{lb, hb} : new byte[]{hb};
    }
}
