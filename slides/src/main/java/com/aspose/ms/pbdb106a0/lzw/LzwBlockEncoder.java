/*
 * Packs LZW codes most-significant-bit first and writes them in unprefixed runs of 255 bytes as
 * each run fills; finishEncoding adds the end code, a shorter last run, a final partial byte and a
 * trailing byte.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.ms.palette.ExtendedByteWriter;

public class LzwBlockEncoder extends LzwEncoderBase
{
    private int bitBuffer;
    private int blockLength;
    private int bitCount;

    private byte[] block = new byte[255];

    public LzwBlockEncoder(ExtendedByteWriter output, int codeBits)
    {
        super(output, codeBits, 2);
    }

    @Override
    public void finishEncoding(int data)
    {
        super.finishEncoding(data);

        emitCode(this.getEndCode());

        if (blockLength > 0)
        {
            writeBlock(blockLength);
        }

        blockLength = 0;

        if (bitCount > 0)
        {
            // The leftover bits are left-aligned in the last byte: 3 bits 101 shifted left by 5
            // give 10100000.
            block[blockLength++] = (byte)(bitBuffer << (8 - bitCount));
        }

        this.getWriter().write(block, blockLength);
        this.getWriter().writeByte(data);

        bitCount = 0;
        blockLength = 0;
        bitBuffer = 0;
    }

    @Override
    protected int applyMask(int code)
    {
        return code - 1;
    }

    @Override
    protected void emitCode(int code)
    {
        // Only the low bitCount bits are still unwritten, so older bits pushed past bit 31 are
        // never needed again.
        this.bitBuffer = this.bitBuffer << this.getCurrentCodeBits() | code;
        this.bitCount += getCurrentCodeBits();

        while (this.bitCount >= 8)
        {
            // Takes the oldest eight unwritten bits; with bitCount 9 it shifts right by 1.
            this.block[blockLength++] = (byte)(this.bitBuffer >> (bitCount - 8));

            if (blockLength == block.length)
            {
                this.writeBlock(blockLength);

                block = new byte[255];
                blockLength = 0;
            }

            this.bitCount -= 8;
        }
    }

    private void writeBlock(int count)
    {
        this.getWriter().write(block, count);
    }
}
