/*
 * Packs LZW codes, lowest bit first, into blocks of at most 255 data bytes, each written after a
 * length byte. writeCode fills the block buffer and emits it when full. finish writes the end
 * code, drains leftover bits into a last block, writes a zero length byte, and ends the writer.
 */
package com.belvovio.parser.internal.deflate;

import com.belvovio.parser.internal.c.a.i.t.imaging.codec.SequentialWriter;

public class LzwWriter extends LzwEncoderBase {
    private final byte[] buffer;
    private final int bufferLength;
    private int bitCount;
    private int bitBuffer;
    private int bufferPos;
    private int codeMask;
    /**
     * Bytes reserved at the start of the buffer for the block's length byte.
     */
    private int extraBytes = 1;

    public LzwWriter(SequentialWriter writer, int tableBitsSize) {
        // Passes extraBytes 1 and earlyChange 0, in the reverse order to LzwReader's protected
        // constructor.
        this(writer, tableBitsSize, 1, 0);
    }

    protected LzwWriter(SequentialWriter writer, int tableBitsSize, int extraBytes, int earlyChange) {
        super(writer, tableBitsSize, earlyChange);
        this.extraBytes = extraBytes;
        this.buffer = new byte[255 + this.extraBytes];
        this.bufferPos = this.extraBytes;
        this.bufferLength = this.buffer.length;
        // The mask is set here because the width is first set without firing the hook.
        this.codeMask = (1 << getCurrentCodeBits()) - 1;
    }

    @Override
    public void finish(int initialSize) {
        super.finish(initialSize);
        this.writeCode(getEndCode());

        // Four endings: a full buffer with bits left, a partly filled buffer with bits left, a
        // buffer without spare bits, or only spare bits.
        if (this.bufferPos != this.extraBytes) {
            if (this.bitCount != 0) {
                if (this.bufferPos >= this.bufferLength) {
                    this.writeBlock(this.bufferPos - this.extraBytes);
                    this.writePendingBits();
                } else {
                    // The fewer than 8 leftover bits become a last byte whose unused high bits are
                    // zero.
                    this.buffer[this.bufferPos++] = (byte) (this.bitBuffer & 255);
                    this.writeBlock(this.bufferPos - this.extraBytes);
                }
            } else {
                this.writeBlock(this.bufferPos - this.extraBytes);
            }
        } else if (this.bitCount != 0) {
            this.writePendingBits();
        }

        this.writeEndMarker();
        this.getWriter().end(initialSize);
    }

    @Override
    protected void writeCode(int code) {
        int maskedCode = code & codeMask;
        // With 9-bit codes and bitCount 3, the code fills bits 3 to 11, bitCount becomes 12, one
        // byte goes out and 4 bits remain.
        bitBuffer |= (maskedCode << bitCount);
        bitCount += getCurrentCodeBits();

        while (bitCount >= 8) {
            if (bufferPos >= bufferLength) {
                // A full buffer is written before storing, with bitCount unchanged, so the next
                // pass stores the byte into the emptied buffer.
                writeBlock(bufferPos - extraBytes);
                bufferPos = extraBytes;
            } else {
                buffer[bufferPos++] = (byte) (bitBuffer & 0xFF);
                bitBuffer >>= 8;
                bitCount -= 8;
            }
        }
    }

    @Override
    protected void onCodeBitsChanged() {
        codeMask = (1 << getCurrentCodeBits()) - 1;
        super.onCodeBitsChanged();
    }

    protected void writeBlock(int blockSize) {
        // The cast keeps 255 as the byte pattern 0xFF; LzwReader masks it back with 0xFF.
        buffer[0] = (byte) blockSize;
        getWriter().write(buffer, blockSize + 1);
    }

    protected void writeEndMarker() {
        // A single zero byte is a zero-length block, which LzwReader treats as end of input.
        getWriter().write(new byte[1], 1);
    }

    private void writePendingBits() {
        byte[] buf;
        if (extraBytes > 0) {
            // With a length prefix, the leftover bits go out as a one-byte block {1, bits}.
            buf = new byte[]{1, (byte) (bitBuffer & 255)};
        } else {
            buf = new byte[]{(byte) (bitBuffer & 255)};
        }

        getWriter().write(buf, buf.length);
    }
}
