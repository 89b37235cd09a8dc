/*
 * Turns bytes into characters using the EUC_KR code page table. A byte from 0x81 to 0xFE starts a
 * two-byte pair that is looked up in the table, and every other byte maps on its own. The pending
 * first byte of a pair is kept in fields between calls, so a pair split across two calls still
 * decodes as one character. A flush turns a leftover lead byte into '?' and clears the pending
 * state. The counting overloads run the real decode into a scratch array and then restore the
 * saved state, so counting does not use up a pending lead byte.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Iso2022KrDecoder extends Decoder {

    /**
     * Holds the first byte of a pair. It is only read while hasLeadByte is true.
     */
    byte leadByte;
    boolean hasLeadByte = false;

    private CodePageTable codePageTable = CodePageTable.EUC_KR;

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount) {
        return this.decode(bytes, byteIndex, byteCount, false);
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, boolean flush) {
        if (bytes == null) {
            throw new ArgumentNullException(ErrorMessageCatalog.get(""));
        }
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.get(""));

        if (byteCount < 0 || byteCount > (bytes.length - byteIndex))
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.get(""));

        // The full decode below changes the pending-pair fields. They are saved here and restored
        // afterwards, so a count-only call leaves the decoder exactly as it was.
        byte savedLeadByte = this.leadByte;
        boolean savedHasLeadByte = this.hasLeadByte;
        // Each input byte yields at most one character, and flush adds at most one '?', so
        // byteCount + 1 slots are enough.
        int charCount = decode(bytes, byteIndex, byteCount, new char[byteCount + 1], 0, flush);
        this.leadByte = savedLeadByte;
        this.hasLeadByte = savedHasLeadByte;
        return charCount;
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return decode(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        if (bytes == null) {
            throw new ArgumentNullException(ErrorMessageTable.get(""));
        }

        if (chars == null) {
            throw new ArgumentNullException(ErrorMessageTable.get(""));
        }

        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.get(""));
        }

        if (byteCount < 0 || byteIndex + byteCount > bytes.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.get(""));
        }

        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.get(""));
        }

        int startCharIndex = charIndex;
        // Each byte does one of three things: it completes a pending pair, it starts a new pair
        // and emits nothing yet, or it maps to a single character.
        while (byteCount-- > 0) {
            byte current = bytes[byteIndex++];

            // A pending lead byte pairs with whatever byte comes next. Otherwise only 0x81 through
            // 0xFE become lead bytes, and 0x80 and 0xFF go to decodeSingle.
            if (this.hasLeadByte) {
                chars[charIndex++] = decodeDouble(this.leadByte, current);
                this.hasLeadByte = false;
            } else if ((current & 0xff) > 0x80 && (current & 0xff) < 0xff) {
                this.hasLeadByte = true;
                this.leadByte = current;
            } else {
                chars[charIndex++] = decodeSingle(current);
            }
        }

        // On flush, a lead byte with no trail byte becomes '?', and reset clears it so the next
        // call starts on a fresh pair.
        if (flush) {
            if (hasLeadByte) {
                chars[charIndex++] = '?';
            }
            reset();
        }

        return charIndex - startCharIndex;
    }

    @Override
    public void reset() {
        super.reset();
        // The leadByte value itself is kept, but it is ignored until the flag is set again.
        this.hasLeadByte = false;
    }

    private char decodeSingle(byte value) {
        // Bytes below 0x80 map directly to the same code point.
        if ((value & 0xff) < 0x80) {
            return (char) (value & 0xff);
        }
        if ((value & 0xff) == 0x80) {
            return '\u20ac';
        }
        if ((value & 0xff) == 0xff) {
            return '\uf8f5';
        }

        return '?';
    }

    private char decodeDouble(byte lead, byte trail) {
        // The table index is lead * 256 + trail. For example, 0xB0 followed by 0xA1 gives index
        // 45217. The & 0xff masks stop negative Java bytes from sign-extending.
        return (char) codePageTable.chars[((lead & 0xff) << 8) | (trail & 0xff)];
    }
}
