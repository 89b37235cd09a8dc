/*
 * Decodes EUC-CN bytes to chars one byte at a time, keeping a lead byte between calls so that a
 * double-byte character split across two buffers is joined on the next call. Bytes 0x81 to 0xFE
 * start a pair, which is looked up with the byte after it in the shared EUC_CN table; every other
 * byte maps on its own. getCharCount runs getChars on a scratch array and then puts the pending
 * state back. A flush writes '?' for a leftover lead byte and resets.
 */
package com.belvovio.parser.internal.c.a.i.t.encodings;

import com.belvovio.parser.internal.common.platform.runtime.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.common.platform.runtime.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.encoding.Decoder;

class EucCnDecoder extends Decoder {

    private DoubleByteTables table = DoubleByteTables.EUC_CN;
    /**
     * Holds a meaningful value only while hasPending is true; reset clears the flag but leaves
     * this byte as it is.
     */
    byte pendingLead;
    boolean hasPending = false;

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return getCharCount(bytes, index, count, false);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
        // Validate the parameters.
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException2("index");
        }
        if (count < 0 || count > (bytes.length - index)) {
            throw new ArgumentOutOfRangeException2("count");
        }


        // Counting decodes into a scratch array and then restores the pending lead, so the
        // decoder's state is left as it was. Each byte yields at most one character, plus one
        // slot for a pending lead flushed as '?'.
        byte savedLead = pendingLead;
        boolean savedPending = hasPending;
        int result = getChars(bytes, index, count, new char[count + 1], 0, flush);
        // Both fields must be put back because a flushing getChars calls reset, which would
        // otherwise drop a lead byte held from an earlier call.
        pendingLead = savedLead;
        hasPending = savedPending;
        return result;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        // Validate the parameters.
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException2("byteIndex");
        }
        if ((byteCount < 0) || (byteIndex + byteCount) > bytes.length) {
            throw new ArgumentOutOfRangeException2("byteCount");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException2("charIndex");
        }

        // Decompose the bytes into their component characters.
        int start = charIndex;
        while (byteCount-- > 0) {
            byte b = bytes[byteIndex++];

            // Any byte after a lead is taken as the trail, even an ASCII one: 0xB0 then 0x41 gives
            // one char from table slot 0xB041.
            if (hasPending) {
                chars[charIndex++] = decodeDouble(pendingLead, b);
                hasPending = false;
            } else if (((b & 0xff) > 0x80) && ((b & 0xff) < 0xFF)) {
                hasPending = true;
                pendingLead = b;
            } else {
                chars[charIndex++] = decodeSingle(b);
            }
        }

        if (flush) {
            // Flush any pending incomplete characters.
            if (hasPending) {
                chars[charIndex++] = '?';
            }
            reset();
        }

        // A lead byte that is held and not flushed is not counted: {0x41, 0xB0} without flush
        // returns 1 and keeps 0xB0 for the next call.
        return charIndex - start;
    }

    @Override
    public void reset() {
        super.reset();

        hasPending = false;
    }

    private char decodeSingle(byte b) {
        // Bytes 0x00 to 0x7F map to the same code point.
        if ((b & 0xff) < 0x80) {
            return (char) (b & 0xff);
        } else if ((b & 0xff) == 0x80) {
            return '\u20AC'; // EURO SIGN.
        } else if ((b & 0xff) == 0xFF) {
            return '\uF8F5';
        } else {
            return '?';
        }
    }

    private char decodeDouble(byte b1, byte b2) {
        // Masking with 0xff keeps negative bytes positive, so the index is lead * 256 + trail:
        // 0xB0, 0xA1 gives 0xB0A1.
        return (char) table.byteToChar[((b1 & 0xff) << 8) | (b2 & 0xff)];
    }

}
