/*
 * Implements a table-driven double-byte code page. getTable supplies a CodePageTable whose
 * encodeTable holds two bytes per char (high, then low) and whose decodeTable maps either a single
 * byte or a combined lead/trail pair to a char. getLeadByteFlags marks which byte values begin a
 * pair. Encoding writes the low byte alone when the high byte is zero, and both bytes otherwise.
 * Decoding walks the input, joining a flagged lead byte with the byte after it. getCharCount
 * delegates to the inherited decoder() instead of walking the table.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.EncodingBase;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

abstract class DoubleByteEncoding extends EncodingBase {
    public DoubleByteEncoding(int codePage) {
        super(codePage);
    }

    abstract CodePageTable getTable();

    /**
     * Indexed by unsigned byte value; true marks a byte that must be combined with the following
     * byte.
     */
    abstract boolean[] getLeadByteFlags();

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null) {
            throw new ArgumentNullException(ErrorMessageCatalog.getMessage(""));
        }
        if (index < 0 || index > chars.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.getMessage(""));
        }
        if (count < 0 || index + count > chars.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.getMessage(""));
        }

        int byteCount = 0;
        CodePageTable table = getTable();
        // The per-char count matches what getBytes writes for the same char, so the two stay in
        // step; the table is indexed at 2 * ch, covering every char value.
        while (count-- > 0) {
            char ch = chars[index++];
            // a zero high byte means the character encodes to a single byte
            if (table.encodeTable[2 * ch] == 0) {
                byteCount++;
            } else {
                byteCount += 2;
            }
        }
        return byteCount;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        // Nothing is validated; the destination must have room for up to two bytes per char, as
        // getMaxByteCount reports.
        int start = byteIndex;
        int end = charIndex + charCount;
        CodePageTable table = getTable();
        for (int cur = charIndex; cur < end; cur++, charCount--) {
            char ch = chars[cur];
            byte high = table.encodeTable[2 * ch];
            byte low = table.encodeTable[2 * ch + 1];

            // The high byte goes first, so a pair comes out lead then trail. The low byte is
            // always written, so every char produces at least one byte.
            if (high != 0) {
                bytes[byteIndex++] = high;
            }

            bytes[byteIndex++] = low;
        }
        // Bytes written by this call, measured from the starting byteIndex.
        return byteIndex - start;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException(StringCipher.decrypt(""));
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        }
        if (count < 0 || index + count > bytes.length) {
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        }

        // Counting is delegated to the decoder rather than derived from getChars.
        return decoder().getCharCount(bytes, index, count, true);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        if (bytes == null) {
            throw new ArgumentNullException(ErrorMessageCatalog.getMessage(""));
        }
        if (chars == null) {
            throw new ArgumentNullException(ErrorMessageCatalog.getMessage(""));
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.getMessage(""));
        }
        if (byteCount < 0 || byteIndex + byteCount > bytes.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.getMessage(""));
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.getMessage(""));
        }

        // lead and leadByte hold a pending lead byte across iterations; charCount counts chars
        // produced, not bytes read.
        boolean leadByte = false;
        byte lead = 0;
        int charCount = 0;
        for (int cur = byteIndex; cur < byteIndex + byteCount; cur++) {
            if (leadByte) {
                // The pair forms a 16-bit index with the lead in the high eight bits; e.g. lead
                // 0x81 and trail 0x40 give 0x8140. The masks stop sign extension of negative
                // bytes.
                int ch = ((lead & 0xFF) << 8) | (bytes[cur] & 0xFF);
                chars[charIndex++] = (char) getTable().decodeTable[ch];
                leadByte = false;
                charCount++;
            } else {
                lead = bytes[cur];
                // Masking turns the signed byte into 0..255 before it indexes the flags and the
                // table.
                if (getLeadByteFlags()[lead & 0xFF]) {
                    leadByte = true;
                } else {
                    chars[charIndex++] = (char) getTable().decodeTable[lead & 0xFF];
                    charCount++;
                }
            }
        }

        // a trailing lead byte without its second byte is decoded on its own
        if (leadByte) {
            chars[charIndex++] = (char) getTable().decodeTable[lead & 0xFF];
            charCount++;
        }
        return charCount;
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }
        // The worst case is two bytes for every char.
        return 2 * charCount;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        }
        // Each char takes at least one byte, and a trailing lone lead byte still yields one char,
        // so the byte count bounds the char count.
        return byteCount;
    }
}
