/*
 * Packs bit codes most significant bit first into bytes for a BinaryWriter. It keeps fewer than 8
 * leftover bits between calls and writes a zero byte after each 0xFF it emits.
 */
package com.aspose.email.internal.jpeg2;

public class JpegBitWriter {

    private final BinaryWriter writer;
    private int bitBuffer;
    private int bitCount;

    public JpegBitWriter(BinaryWriter output) {
        this.writer = output;
        this.bitCount = 0;
        this.bitBuffer = 0;
    }

    public final BinaryWriter getOutput() {
        return this.writer;
    }

    public final void writeBits(int data, int length) {
        if (length == 0) {
            throw new com.aspose.email.system.exceptions.Exception("Attempt to write 0 bits");
        }

        int v = data;
        int n = this.bitCount;

        int m = v & ((1 << length) - 1);
        int t = n + length;

        // Pending bits sit at the top of a 24-bit window, from bit 23 down, and the new bits
        // follow them. Bits 23 to 16 form each emitted byte.
        int dt = (m << 24 - t) | bitBuffer;

        while (t >= 8) {
            int ltb = (dt >> 16) & 0xff;
            writeByte((byte) ltb);

            // A 0xFF data byte is followed by a stuffed zero byte.
            if (ltb == 0xFF) {
                writeByte((byte) 0);
            }

            dt <<= 8;
            t -= 8;
        }

        this.bitBuffer = dt;
        this.bitCount = t;
    }

    public final void writeByte(byte data) {
        this.writer.writeByte(data);
    }

    public final void flush() {
        // Pads with 1 bits. For example, 3 pending bits give a byte ending in five 1s, and the
        // reset drops the two surplus bits.
        writeBits(127, 7);
        this.bitBuffer = 0;
        this.bitCount = 0;
    }

}
