/*
 * Decodes bytes into chars one byte or one lead-plus-trail pair at a time, and keeps a pending
 * lead byte between calls so that a pair split across two buffers still decodes. Every getChars
 * overload ends in decodeToChars. It sends bytes 0xA1–0xFE and 0x8E down the pair path, which
 * looks up the shared CP51932 table. All other bytes go to decodeSingle. A flush writes one char
 * for a dangling lead and then resets the decoder.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.convert.text.Decoder;

class Cp51932Decoder extends Decoder {
    private CodePageTable table = CodePageTable.CP51932;

    /**
     * Held lead byte, meaningful only while hasLead is true; reset clears hasLead but leaves this
     * value as it was.
     */
    byte pendingLead;
    boolean hasLead = false;

    @Override
	public int getChars(byte[] b, int i, int i1) {
        return getChars(b, i, i1, false);
    }

    @Override
	public int getChars(byte[] b, int i, int i1, boolean flush) {
        if (b == null)
            throw new ArgumentNullException("bytes");
        if (i < 0 || i > b.length)
            throw new ArgumentOutOfRangeException("index");
        if (i1 < 0 || i1 > b.length - i)
            throw new ArgumentOutOfRangeException("count");

        // Sized at one char per byte plus one for the char a flush may add; the decoded chars are
        // thrown away and only the count is returned.
        char[] charsUsed = new char[i1 + 1];
        // The state is saved here and restored in finally, so counting never consumes a pending
        // lead, even when decodeToChars resets on flush or throws.
        byte savedLead = pendingLead;
        boolean savedHasLead = hasLead;
        try {
            return decodeToChars(b, i, i1, charsUsed, 0, flush);
        } finally {
            pendingLead = savedLead;
            hasLead = savedHasLead;
        }
    }

    @Override
	public int getChars(byte[] b, int i, int i1, char[] c, int i2) {
        return decodeToChars(b, i, i1, c, i2, false);
    }

    @Override
	public int decodeToChars(byte[] b, int i, int i1, char[] c, int i2, boolean flush) {
        if (b == null)
            throw new ArgumentNullException("bytes");
        if (c == null)
            throw new ArgumentNullException("chars");
        if (i < 0 || i > b.length)
            throw new ArgumentOutOfRangeException("byteIndex");
        if (i1 < 0 || i + i1 > b.length)
            throw new ArgumentOutOfRangeException("byteCount");
        if (i2 < 0 || i2 > c.length)
            throw new ArgumentOutOfRangeException("charIndex");

        int initialIndex = i2;
        // Example with no pending lead: bytes 41 A4 A2 give 'A', then A4 is held and A2 completes
        // the pair, so the result is 2 chars. A lead held from the previous call pairs with this
        // call's first byte.
        while (i1-- > 0) {
            byte ch = b[i++];

            if (hasLead) {
                c[i2++] = decodeDouble(pendingLead, ch);
                hasLead = false;
            } else if ((ch & 0xff) > 0xa0 && (ch & 0xff) < 0xff || (ch & 0xff) == 0x8e) {
                // lead byte of a double-byte sequence
                hasLead = true;
                pendingLead = ch;
            } else {
                c[i2++] = decodeSingle(ch);
            }
        }

        if (flush) {
            // an unfinished lead byte becomes a replacement char
            if (hasLead) {
                c[i2++] = (char) 0x30fb;
            }

            reset();
        }

        return i2 - initialIndex;
    }

    @Override
	public void reset() {
        super.reset();
        hasLead = false;
    }

    private char decodeSingle(byte ch) {
        // Bytes up to 0x80 map to the char with the same value.
        if ((ch & 0xff) <= 0x80) {
            return (char) (ch & 0xff);
        }
        if ((ch & 0xff) == 0xa0) {
            return 0xf8f0;
        }
        if ((ch & 0xff) == 0xff) {
            return 0xf8f3;
        }
        return 0x30fb;
    }

    private char decodeDouble(byte high, byte low) {
        // The index is high * 256 + low, so it runs from 0 to 0xFFFF; for example, A4 A2 reads
        // entry 0xA4A2.
        return (char) (table.decodeTable[(high & 0xff) << 8 | (low & 0xff)]);
    }
}
