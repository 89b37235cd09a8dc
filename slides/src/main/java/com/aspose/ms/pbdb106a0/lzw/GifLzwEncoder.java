/*
 * Packs LZW codes from the base encoder least-significant-bit first and writes them as sub-blocks
 * of at most 255 data bytes, each after prefixSize reserved bytes where writeBlock puts the
 * length. emitCode fills the buffer and writes it whenever it is full; finishEncoding must come
 * last to emit the end code, flush leftover bits, and write the zero terminator and the trailing
 * byte.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.ms.palette.ExtendedByteWriter;

public class GifLzwEncoder extends LzwEncoderBase
{
    private static final int MAX_BLOCK_SIZE = 255;

    private final int capacity;
    private final byte[] buffer;
    private int bufferPos;

    private int prefixSize = 1;

    private int bitBuffer;
    private int bitCount;
    private int codeMask;

    public GifLzwEncoder(ExtendedByteWriter output, int codeBits)
    {
        this(output, codeBits, 1, 0);
    }

    protected GifLzwEncoder(ExtendedByteWriter output, int codeBits, int prefixSize, int mode)
    {
        super(output, codeBits, mode);

        this.prefixSize = prefixSize;
        // With prefix 1 the buffer is 256 bytes long and buffer[0] carries each block's length, so
        // data always starts at index prefixSize.
        this.buffer = new byte[MAX_BLOCK_SIZE + this.prefixSize];
        this.bufferPos = this.prefixSize;
        this.capacity = this.buffer.length;
        this.codeMask = (1 << this.getCurrentCodeBits()) - 1;
    }

    protected byte[] getBuffer()
    {
        return buffer;
    }

    @Override
    public void finishEncoding(int data)
    {
        super.finishEncoding(data);

        this.emitCode(this.getEndCode());

        // If there is room, a partial byte joins the last block; if the buffer is full, that block
        // goes first and the partial byte is sent alone by flushBits.
        if (this.bufferPos != this.prefixSize)
        {
            if (this.bitCount != 0)
            {
                if (this.bufferPos < this.capacity)
                {
                    this.buffer[this.bufferPos++] = (byte)(this.bitBuffer & 0xFF);

                    writeBlock(this.bufferPos - this.prefixSize);
                }
                else
                {
                    this.writeBlock(this.bufferPos - this.prefixSize);
                    flushBits();
                }
            }
            else
            {
                writeBlock(this.bufferPos - this.prefixSize);
            }
        }
        else if (this.bitCount != 0)
        {
            flushBits();
        }

        writeTerminator();

        this.getWriter().writeByte(data);
    }

    @Override
    protected void emitCode(int code)
    {
        // Masking to the current width stops stray high bits from landing on codes queued later;
        // with 9 bits and 3 bits pending, a code fills bits 3–11.
        int ncode = code & this.codeMask;
        this.bitBuffer |= (ncode << this.bitCount);
        this.bitCount += this.getCurrentCodeBits();

        while (this.bitCount >= 8)
        {
            if (this.bufferPos < this.capacity)
            {
                this.buffer[this.bufferPos++] = (byte)(this.bitBuffer & 0xFF);
                this.bitBuffer >>= 8;
                this.bitCount -= 8;
            }
            else
            {
                // A full buffer is written and reset before the loop stores the waiting byte, so
                // no bits are lost.
                writeBlock(this.bufferPos - this.prefixSize);
                this.bufferPos = this.prefixSize;
            }
        }
    }

    @Override
    protected void onCodeBitsChanged()
    {
        this.codeMask = (1 << getCurrentCodeBits()) - 1;
        super.onCodeBitsChanged();
    }

    protected void writeBlock(int count)
    {
        this.buffer[0] = (byte)count;
        this.getWriter().write(this.buffer, count + 1);
    }

    protected void writeTerminator()
    {
        this.getWriter().write(new byte[1], 1);
    }

    /**
     * A lone partial byte becomes its own block with length byte 1, or a bare byte when there is
     * no prefix.
     */
    private void flushBits()
    {
        byte[] b;

        if (this.prefixSize > 0)
        {
            b = new byte[2];
            b[0] = 1;
            b[1] = (byte)(this.bitBuffer & 0xFF);
        }
        else
        {
            b = new byte[1];
            b[0] = (byte)(this.bitBuffer & 0xFF);
        }

        this.getWriter().write(b, b.length);
    }
}
