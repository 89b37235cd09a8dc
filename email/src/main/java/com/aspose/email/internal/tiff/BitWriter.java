/*
 * Packs codes most significant bit first into a byte buffer and hands complete bytes to a
 * ChunkSink; freeBits counts the unused low bits of the byte at position.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ByteBuffers;
import com.aspose.email.internal.raster.ChunkSink;
import com.aspose.email.system.Array;

class BitWriter extends BitBuffer
{
    private final ChunkSink sink;
    private final byte[] buffer;
    private final int capacity;
    private int freeBits = 8;

    public BitWriter(ChunkSink sink, int capacity)
    {
        this.sink = sink;
        buffer = ByteBuffers.allocate(capacity);
        this.capacity = Array.boxing(buffer).getLength();
    }

    public void finishByte()
    {
        if ( freeBits != 8 )
        {
            position++;
            freeBits = 8;
        }
    }

    /**
     * Only whole bytes are sent, so a partly filled last byte is included only if finishByte is
     * called first.
     */
    public void finish()
    {
        flushBuffer();
        sink.flush();
    }

    public void writeBits(LzwCodeSpec bits)
    {
        // While the code is wider than the free bits, its top bits fill the current byte: with 3
        // free bits, a 9-bit code 421 puts 421 >> 6 = 6 there and leaves 6 bits. The passed spec's
        // code bits are lowered in place.
        while ( bits.getCodeBits() > freeBits )
        {
            buffer[position] |= bits.getEndCode() >> (bits.getCodeBits() - freeBits);

            bits.setCodeBits(bits.getCodeBits() - freeBits);
            position++;
            freeBits = 8;
        }

        buffer[position] |= (bits.getEndCode() & BitMaskTable.masks[bits.getCodeBits()]) << (freeBits - bits.getCodeBits());

        freeBits -= bits.getCodeBits();

        if ( freeBits == 0 )
        {
            position++;
            freeBits = 8;
        }

        // Flushing before fewer than three bytes remain leaves room for the next code to span
        // several bytes.
        if ( position + 3 > capacity )
            flushBuffer();
    }

    private void flushBuffer()
    {
        if ( position > 0 )
        {
            sink.writeBytes(buffer, position);

            if ( freeBits == 8 )
            {
                Array.clear(Array.boxing(buffer), 0, Array.boxing(buffer)
                        .getLength());
            }
            else
            {
                // keep the partially filled byte at the start of the buffer
                buffer[0] = buffer[position];
                Array.clear(Array.boxing(buffer), 1, Array.boxing(buffer)
                        .getLength() - 1);
            }

            position = 0;
        }
    }
}
