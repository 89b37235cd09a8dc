/*
 * Keeps a bit accumulator for subclasses, with a bit count and byte offset. Bits are read and
 * consumed from the low end.
 */
package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt;

import com.belvovio.parser.internal.runtime.lang.TypeCast;

abstract class BitBuffer {

    protected int bitCount;
    protected int byteOffset;
    protected long bits;

    public int getBitCount() {
        return this.bitCount;
    }

    /**
     * Shifts the consumed bits out of the low end; count is not checked against bitCount.
     */
    public void skipBits(int count) {
        this.bits = TypeCast.toUInt32(TypeCast.toUInt32(this.bits,10) >> count,10);
        this.bitCount -= count;
    }

    public void alignToByte() {
        // bitCount minus (bitCount & ~7) is bitCount % 8, so 13 buffered bits skip 5 and leave 8.
        this.skipBits(this.bitCount - (this.bitCount & ~(int)7));
    }

    public int peekBits(int count) {
        // Returns the low count bits without consuming them; with bits 0b1101 and count 3 it gives
        // 5.
        return (int)TypeCast.toUInt32(TypeCast.toInt64(Long.valueOf(this.bits),10) & ((1 << count) - 1),11);
    }

    protected void clearData() {
        this.bitCount = 0;
        this.byteOffset = 0;
        this.bits = 0;
    }
}
