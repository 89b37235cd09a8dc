/*
 * Encodes each char on its own into one or two bytes read from the shared CP51936 table. It keeps
 * no state of its own, so flush only triggers the base reset.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.convert.text.Encoder;

class Cp51936Encoder extends Encoder {
    private CodePageTable table = CodePageTable.CP51936;

    @Override
	public int getBytes(char[] c, int i, int i1, boolean flush) {
        // Two bytes per char is the most encodeChar yields, so this scratch buffer always fits;
        // only the byte count is returned.
        byte[] bytes = new byte[i1 * 2 + 2];
        return getBytes(c, i, i1, bytes, 0, flush);
    }

    @Override
	public int getBytes(char[] c, int i, int i1, byte[] b, int i2, boolean flush) {
        if (c == null)
            throw new ArgumentNullException("chars");
        if (b == null)
            throw new ArgumentNullException("bytes");

        if (i < 0 || i > c.length)
            throw new ArgumentOutOfRangeException("charIndex");
        if (i1 < 0 || i1 > c.length - i)
            throw new ArgumentOutOfRangeException("charCount");
        if (i2 < 0 || i2 > b.length)
            throw new ArgumentOutOfRangeException("byteIndex");

        int last = i + i1;
        int initialIndex = i2;

        for (int n = i; n < last; n++, i1--) {
            byte[] bs = encodeChar(c[n]);

            for (byte a : bs)
                b[i2++] = a;
        }

        if (flush)
            reset();

        return i2 - initialIndex;
    }

    // The table holds a high and a low byte per char; a zero high byte means a single-byte code.
    private byte[] encodeChar(char c) {
        // Example: 'A' (0x41) reads table entries 130 and 131.
        byte b1 = table.encodeTable[c * 2];
        byte b2 = table.encodeTable[c * 2 + 1];
        return b1 != 0 ? new byte[] {b1, b2,} : new byte[] {b2};
    }
}
