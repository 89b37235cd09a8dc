/*
 * Packs variable-width codes most-significant-bit first into bytes for a JpegStreamWriter, writing
 * a 0 byte after every emitted 0xFF. Bits that don't fill a whole byte stay in bitBuffer and
 * bitCount until the next call, and flush pads them out.
 */
package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

import com.belvovio.parser.internal.codecs.common.ms.System.ArgumentException;

public class JpegBitWriter {
    private final JpegStreamWriter stream;
    private int bitBuffer;
    private int bitCount;

    public JpegBitWriter(JpegStreamWriter stream) {
        this.stream = stream;
        bitCount = 0;
        bitBuffer = 0;
    }

    public JpegStreamWriter getStream() {
        return stream;
    }

    /**
     * Uses a 24-bit window where bits 16–23 hold the next byte to emit. The new bits are masked,
     * then shifted to sit just below the pending ones. Example: 3 pending bits plus 5 new bits
     * give bitCount 8, a shift of 16, and one emitted byte with 0 left. The pending count plus
     * bitsCount must not exceed 24, or the shift amount turns negative.
     */
    public void writeBits(int bits, int bitsCount) {
        if (bitsCount == 0)
            throw new ArgumentException("Attempt to write 0 bits");

        int bitCount = this.bitCount;
        int bitBuffer = bits & ((1 << bitsCount) - 1);

        bitCount += bitsCount;
        bitBuffer <<= 24 - bitCount;
        bitBuffer |= this.bitBuffer;
        while (bitCount >= 8) {
            int c = (bitBuffer >> 16) & 0xFF;

            emitByte((byte) c);

            if (c == 0xFF)
                emitByte((byte) 0);

            bitBuffer <<= 8;
            bitCount -= 8;
        }

        this.bitBuffer = bitBuffer;
        this.bitCount = bitCount;
    }

    public void emitByte(byte value) {
        stream.writeByte(value);
    }

    public void flush() {
        // 127 masked to 7 bits is seven 1-bits, which fill out any partial byte with ones.
        // Whatever is left below 8 bits is then discarded, not emitted.
        writeBits(119 + 8, 7);
        bitBuffer = 0;
        bitCount = 0;
    }
}
