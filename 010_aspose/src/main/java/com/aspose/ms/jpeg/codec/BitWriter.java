/*
 * Packs variable-length bit codes into bytes on a JpegStream, most significant bit first, and
 * writes a zero byte after each 0xFF data byte. Bits that do not fill a byte wait in bitBuffer
 * until a later writeBits or flush.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.p6a2feef8.convert.ParseException;

public class BitWriter {

    private final JpegStream stream;
    /**
     * Pending bits are left-aligned from bit 23 down, and bitCount holds how many there are (0 to
     * 7 between calls).
     */
    private int bitBuffer;
    private int bitCount;

    public BitWriter(JpegStream stream) {
        this.stream = stream;
        this.bitCount = 0;
        this.bitBuffer = 0;
    }

    public JpegStream getStream() {
        return stream;
    }

    public void writeBits(int bits, int count) {
        if (count == 0) throw new ParseException("Attempt to write 0 bits");

        // Keeps only the low count bits; count plus the pending bits must fit in 24.
        bits &= (1 << count) - 1;
        int totalBits = bitCount + count;
        int bitsBuffer = bitBuffer;
        bits = bits << (24 - totalBits) | bitsBuffer;

        while (totalBits >= 8) {
            int data = bits >> 16 & 255;
            writeByte((byte) data);

            // byte stuffing: a data 0xFF is followed by 0x00
            if (data == 255) {
                writeByte((byte) 0);
            }

            bits <<= 8;
            totalBits -= 8;
        }

        bitBuffer = bits;
        bitCount = totalBits;
    }

    public void writeByte(byte value) {
        stream.writeByte(value);
    }

    /**
     * Pads the pending bits with ones to a whole byte; if no bits are pending, nothing is written.
     */
    public void flush() {
        writeBits(127, 7);
        bitBuffer = 0;
        bitCount = 0;
    }

}
