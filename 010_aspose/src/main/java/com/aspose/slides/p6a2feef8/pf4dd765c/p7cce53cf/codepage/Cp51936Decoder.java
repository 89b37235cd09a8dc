/*
 * Decodes bytes into chars, reading single bytes and lead-plus-trail pairs, and keeps a pending
 * lead between calls so that a pair split across buffers still decodes. Every getChars overload
 * ends in decodeToChars. It treats bytes 0x81–0xFE as leads whose pair is looked up in the shared
 * CP51936 table, and sends the rest to decodeSingle. A flush writes '?' for a dangling lead and
 * then resets.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.convert.text.Decoder;

class Cp51936Decoder extends Decoder {
    private CodePageTable table = CodePageTable.CP51936;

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

        // Sized at one char per byte plus one for the '?' a flush may add; the chars are discarded
        // and only the count is returned.
        char[] charsUsed = new char[i1 + 1];
        // Saved here and put back after the count, so a lead pending from earlier calls survives
        // even though decodeToChars resets the decoder on flush.
        byte savedLead = pendingLead;
        boolean savedHasLead = hasLead;
        int count = decodeToChars(b, i, i1, charsUsed, 0, flush);
        pendingLead = savedLead;
        hasLead = savedHasLead;
        return count;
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
        // Example with no pending lead: bytes 41 B0 A1 give 'A', then B0 is held and A1 completes
        // the pair, so the result is 2 chars. A lead held from the previous call pairs with this
        // call's first byte.
        while (i1-- > 0) {
            byte ch = b[i++];

            if (hasLead) {
                c[i2++] = decodeDouble(pendingLead, ch);
                hasLead = false;
            } else if ((ch & 0xff) > 0x80 && (ch & 0xff) < 0xff) {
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
                c[i2++] = '?';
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
        // Bytes below 0x80 map to the char with the same value; 0x80 and 0xFF each have their own
        // fixed char.
        if ((ch & 0xff) < 0x80) {
            return (char) (ch & 0xff);
        }
        if ((ch & 0xff) == 0x80) {
            return 0x20ac;
        }
        if ((ch & 0xff) == 0xff) {
            return 0xf8f5;
        }
        return '?';
    }

    private char decodeDouble(byte high, byte low) {
        // The index is high * 256 + low, so it runs from 0 to 0xFFFF; for example, B0 A1 reads
        // entry 0xB0A1.
        return (char) (table.decodeTable[(high & 0xff) << 8 | (low & 0xff)]);
    }
}
