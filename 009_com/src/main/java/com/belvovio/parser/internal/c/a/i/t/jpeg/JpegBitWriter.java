/*
 * Packs variable-length bit codes most-significant-first into bytes and writes them to a
 * JpegMarkerStream. After every emitted 0xFF it inserts a zero byte, as JPEG entropy-coded data
 * requires. Fewer than eight leftover bits wait in bitBuffer between writeBits calls until flush
 * pads and emits them.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.graphics.core.Exceptions.BaseException;

public class JpegBitWriter {
    private JpegMarkerStream output;
    private int bitBuffer;
    private int bitCount;

    public JpegBitWriter(JpegMarkerStream output) {
        this.output = output;
        bitCount = 0;
        bitBuffer = 0;
    }

    public JpegMarkerStream getOutput() {
        return output;
    }

    public void writeBits(int value, int count) {
        if (count == 0)
            throw new BaseException("Attempt to write 0 bits");

        int masked = value & ((1 << count) - 1);
        int pending = bitCount + count;
        // Pending bits sit left-aligned just below bit 24, so bitCount + count must stay at or
        // below 24. Example: 3 bits 101 and then 6 bits 111111 give pending 9. That emits 0xBF and
        // leaves 1 bit waiting.
        int buffer = (masked << (24 - pending)) | bitBuffer;
        
        // emit whole bytes, stuffing a zero after each 0xFF
        while (pending >= 8) {
            int current = (buffer >> 16) & 255;
            writeByte((byte) current);
            if (current == 255)
                writeByte((byte)0);
            buffer <<= 8;
            pending -= 8;
        }
        bitBuffer = buffer;
        bitCount = pending;
    }

    public void writeByte(byte value) {
        output.writeByte(value);
    }

    public void flush() {
        // Pads with one-bits. With 3 bits pending, the byte is completed with ones and the surplus
        // bits are cleared. With none pending, nothing is written.
        writeBits(127, 7);
        bitBuffer = 0;
        bitCount = 0;
    }
}
