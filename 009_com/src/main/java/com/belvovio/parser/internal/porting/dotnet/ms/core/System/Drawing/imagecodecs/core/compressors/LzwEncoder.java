/*
 * Packs LZW codes, least significant bit first, into blocks of at most 255 bytes, each written to
 * a StreamContainer after a length byte. emitCode appends codes of the current width and writes a
 * block whenever it fills. encode runs the base encoding, then emits the end code, writes out any
 * partial block and leftover bits, adds a zero-length terminator block and completes the
 * container.
 */
package com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.compressors;

import com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.interfaces.StreamContainer;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class LzwEncoder extends LzwEncoderBase {
    private int headerSize = 1;

    private int bitBuffer;
    private int bitCount;
    private final byte[] blockBuffer;
    private int blockPos;
    private final int length;
    private int codeMask;

    public LzwEncoder(StreamContainer streamContainerBase, int codeSize) {
        // Defaults to a one-byte header and earlyChange 0.
        this(streamContainerBase, codeSize, 1, 0);
    }

    protected LzwEncoder(StreamContainer streamContainerBase, int codeSize, int headerSize, int earlyChange) {
        super(streamContainerBase, codeSize, earlyChange);
        this.headerSize = headerSize;
        this.blockBuffer = new byte[255 + this.headerSize];
        this.blockPos = this.headerSize;
        // Full block size including the header; once blockPos reaches it the block is written.
        this.length = this.blockBuffer.length;
        this.codeMask = (1 << this.getCodeSize()) - 1;
    }

    @Override
    public void encode(int input) {
        super.encode(input);
        this.emitCode(this.getEndCode());

        // Leftover bits go into the current block if it has room, otherwise into a separate
        // one-byte block after it; with an empty block only leftover bits, if any, are written.
        if (this.blockPos != this.headerSize) {
            if (this.bitCount != 0) {
                if (this.blockPos < this.length) {
                    this.blockBuffer[this.blockPos++] = TypeCast.toByte(this.bitBuffer & 0xff,9);
                    this.writeBlock(this.blockPos - this.headerSize);
                } else {
                    this.writeBlock(this.blockPos - this.headerSize);
                    this.flushBits();
                }
            } else {
                this.writeBlock(this.blockPos - this.headerSize);
            }
        } else if (this.bitCount != 0) {
            this.flushBits();
        }

        this.writeTerminator();
        this.getStreamContainer().complete(input);
    }

    @Override
    protected void emitCode(int code) {
        int masked = code & this.codeMask;
        // Example: code size 9, three pending bits and code 0x1FF give 12 bits; one byte is stored
        // and 4 bits are kept.
        this.bitBuffer |= masked << this.bitCount;
        this.bitCount += this.getCodeSize();
        while (this.bitCount >= 8) {
            if (this.blockPos < this.length) {
                this.blockBuffer[this.blockPos++] = TypeCast.toByte(this.bitBuffer & 0xff,9);
                this.bitBuffer >>= 8;
                this.bitCount -= 8;
            } else {
                // The full block is written and refilled from the header position; the loop then
                // stores the pending byte.
                this.writeBlock(this.blockPos - this.headerSize);
                this.blockPos = this.headerSize;
            }
        }
    }

    @Override
    protected void onCodeSizeChanged() {
        this.codeMask = (1 << this.getCodeSize()) - 1;
        super.onCodeSizeChanged();
    }

    protected void writeBlock(int length) {
        // The length byte goes in the first slot; the write covers it and the length data bytes
        // after it.
        this.blockBuffer[0] = TypeCast.toByte(length, 9);
        this.getStreamContainer().write(this.blockBuffer, length + 1);
    }

    protected void writeTerminator() {
        // A lone zero length byte marks the end of the block sequence.
        this.getStreamContainer().write(new byte[1], 1);
    }

    private void flushBits() {
        byte[] buffer;
        if (this.headerSize > 0) {
            buffer = new byte[2];
            buffer[0] = 1;
            buffer[1] = TypeCast.toByte(this.bitBuffer & 0xff,9);
        } else {
            buffer = new byte[1];
            buffer[0] = TypeCast.toByte(this.bitBuffer & 0xff,9);
        }

        this.getStreamContainer().write(buffer, buffer.length);
    }
}
