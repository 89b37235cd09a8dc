/*
 * Packs bit fields of varying width into bytes, most significant bit first, and writes them to a
 * SubStream, keeping pending partial-byte bits in a 24-bit window.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.ms.palette.SubStream;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class BitWriter
{
    private int bitBuffer;
    private int bitCount;

    private final SubStream sink;

    public BitWriter(SubStream sink)
    {
        this.sink = sink;
        this.bitCount = -1;
    }

    public void writeByte(byte b)
    {
        sink.writeByte(b);
    }

    public void writeBits(int value, int count)
    {
        if (count == 0)
        {
            return;
        }

        int bits = value;

        int bitCount = this.bitCount + count;
        // New bits go just below those already pending, with the oldest bit at position 23; for
        // example, from a count of 0, writeBits(0xAB, 8) shifts by 16 and emits 0xAB.
        int bitBuffer = (bits << (24 - bitCount)) | this.bitBuffer;
        while (bitCount >= 8)
        {
            writeByte((byte) ((bitBuffer >> 0x10) & 0xff));
            bitBuffer <<= 8;
            bitCount -= 8;
        }
        this.bitBuffer = bitBuffer;
        this.bitCount = bitCount;
    }

    public void finish()
    {
        writeBits(0b1111111, 7);
        bitBuffer = 0;
        bitCount = 0;
    }

    public void writeBytes(byte[] buffer)
    {
        sink.writeRaw(buffer, 0, ArrayUtil2.wrap(buffer).length());
    }
}
