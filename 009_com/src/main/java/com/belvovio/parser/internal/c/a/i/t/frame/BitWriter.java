/*
 * Packs bit codes into bytes, most significant bit first, and sends them to a JpegWriter. Up to
 * seven leftover bits are held in bitBuffer and bitCount between calls. Any 0xFF byte is followed
 * by a zero byte, and flush pads the pending bits with one-bits.
 */
package com.belvovio.parser.internal.c.a.i.t.frame;

import com.belvovio.parser.internal.lib.shaded.imaging.core.Exceptions.BaseException;

public class BitWriter {
    private final JpegWriter output;

    private int bitBuffer;
    private int bitCount;

    public BitWriter(final JpegWriter output) {
        this.output = output;
        this.bitCount = 0;
        this.bitBuffer = 0;
    }

    public JpegWriter getOutput() {
        return output;
    }

    public void writeBits(final int bits, int count) {
        if (count == 0) {
            throw new BaseException("Attempt to write 0 bits");
        }

        int bitMask = (1 << count) - 1;
        int bitPos = bitCount + count;

        // Bits sit in a 24-bit window whose top byte (bits 16 to 23) is the next output byte; e.g.
        // 3 pending plus 6 new bits gives bitPos 9, a shift of 15, and one byte out.
        int bitBuffer = (bits & bitMask) << (24 - bitPos) | this.bitBuffer;

        while (bitPos >= 8) {

            byte bitPacket = (byte) ((bitBuffer >> 16) & 0xff);
            writeByte(bitPacket);

            // 0xFF bytes are stuffed with a zero byte
            if (bitPacket == -1) {
                writeByte((byte) 0);
            }

            bitBuffer <<= 8;
            bitPos -= 8;
        }
        this.bitBuffer = bitBuffer;
        bitCount = bitPos;
    }

    public void writeByte(final byte data) {
        output.writeByte(data);
    }

    public void flush() {
        writeBits(0x7F, 7);
        this.bitBuffer = 0;
        this.bitCount = 0;
    }
}
