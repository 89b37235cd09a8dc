/*
 * Packs variable-length bit codes into a 16-bit buffer, least significant bit first, and writes
 * each full 16 bits to the OffsetStream as two bytes, low byte first. flushBits writes out
 * whatever partial buffer is left.
 */
package com.aspose.ms.compression.deflate;

import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.slides.runtime.runtime.TypeUtil;

public class BitWriter {
    private final OffsetStream output;
    private int bytesWritten = 0;
    private int bitBuffer;
    private int bitCount;

    public BitWriter(OffsetStream output) {
        this.output = output;
        this.bitCount = 0;
    }

    public void flushBits() {
        // More than 8 pending bits need two bytes, while 1 to 8 pending bits need only one.
        if (bitCount > 8)
            writeShort(bitBuffer);
        else if (bitCount > 0)
            writeByte(TypeUtil.toByte(bitBuffer, 8));

        bitBuffer = 0;
        bitCount = 0;
    }

    public void putBits(int code, int numberOfBits) {
        if (numberOfBits == 0)
            return;

        // When the new bits do not fit in the space left, the low part of code fills the buffer,
        // the full 16 bits are written, and the high part of code starts the next buffer. Example:
        // with bitCount 12 and numberOfBits 7, four code bits fill bits 12 to 15, code >> 4 is
        // kept, and bitCount becomes 3.
        if (bitCount > 16 - numberOfBits) {
            bitBuffer = TypeUtil.toUShort(TypeUtil.toInt(bitBuffer, 8) + (code << bitCount), 9);
            writeShort(bitBuffer);
            bitBuffer = TypeUtil.toUShort((code >> (16 - bitCount)), 9);
            bitCount += numberOfBits - 16;
        } else {
            bitBuffer = TypeUtil.toUShort(TypeUtil.toInt(bitBuffer, 8) | (code << bitCount), 9);
            bitCount += numberOfBits;
        }
    }

    public void writeByte(byte b) {
        bytesWritten++;
        output.writeByte(b);
    }

    public void writeShort(int value) {
        value = TypeUtil.toUShort(TypeUtil.toInt(value, 8) & TypeUtil.toInt(0xFFFF, 8), 9);
        writeByte(TypeUtil.toByte(TypeUtil.toInt(value, 8) & 0xFF, 9));
        writeByte(TypeUtil.toByte(TypeUtil.toUShort(value, 8) >> 8, 9));
    }
}
