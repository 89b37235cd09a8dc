/*
 * Supplies bits and raw chunks from one strip of a stream, with the strip chosen by index through
 * an offset table. selectIndex must run first, because it builds the StripReader that both
 * readBits and getSource pull chunks from. readBits only gathers bits, and callers consume them
 * with discardBits. The fill order decides which of the two paths passes bytes through
 * convertBytes.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.Chunk;
import com.aspose.email.internal.raster.ColorSource;
import com.aspose.email.internal.raster.StripReader;
import com.aspose.email.system.io.Stream;

class StreamBitReader extends BitBuffer implements ColorSource
{

    private final Stream input;
    private final int mode;
    private final OffsetTable symbolTable;
    private final long[] highOffsets;
    private final long[] lowOffsets;
    private StripReader reader;
    private int index;
    private byte[] buffer;
    private int bufferLength;

    StreamBitReader(Stream input, TiffTagCollection tags, int first, int second, int third)
    {
        this.input = input;
        mode = tags.getFillOrder();
        symbolTable = new OffsetTable(first, second, third);
        lowOffsets = tags.getStripOffsets();
        highOffsets = tags.getStripByteCounts();
    }

    public int getIndex()
    {
        return index;
    }

    public int getValue()
    {
        return nextSymbol(symbolTable.offsetAt(index));
    }

    /**
     * Returns the offset of the slot after code's slot; codes of zero or less use slot 0, and the
     * last slot maps to itself, so with three slots and code in slot 2, offsetAt(2) comes back.
     */
    public int nextSymbol(int code)
    {
        int slot = 0;
        if ( code > 0 )
        {
            slot = symbolTable.findIndex(code);
        }

        slot++;

        if ( slot >= symbolTable.count() )
            slot--;

        return symbolTable.offsetAt(slot);
    }

    public int selectIndex(int code)
    {
        if ( code > 0 )
        {
            index = symbolTable.findIndex(code);
        }
        else
        {
            index = 0;
        }

        initReader();

        return symbolTable.offsetAt(index);
    }

    public ReadResult readBits(int bits, boolean keepAll)
    {
        Chunk chunk;

        int value = 0;
        int status = 0;
        String message = null;

        boolean ok = true;

        // Each byte is placed above the bits already held, so a read that starts with 3 bits and
        // asks for 12 adds two bytes and leaves 19 held; because bitCount can reach bits plus 7,
        // requests above 25 bits overflow the int.
        while ( bitCount < bits )
        {
            if ( position >= bufferLength )
            {
                chunk = reader.getChunkSource().getSource();

                status = chunk.status;
                if ( chunk.status != 0 )
                {
                    // On status 1 with some bits already held, those bits come back with status 0,
                    // and because ok stays false the keepAll mask is not applied to them.
                    if ( chunk.status == 1 && bitCount != 0 )
                    {
                        bitCount = bits;
                        value = bitBuffer;
                        status = 0;
                    }

                    message = chunk.message;
                    ok = false;
                    break;
                }

                buffer = chunk.data;
                bufferLength = chunk.length;
                position = 0;

                if ( mode == 1 )
                    TiffColorConverterFactory.convertBytes(buffer, 0, bufferLength);
            }

            bitBuffer |= (buffer[position++] & 0xff) << bitCount;
            bitCount += 8;
        }

        if ( ok )
        {
            value = bitBuffer;
            // Without keepAll, value also holds any extra buffered bits above the requested width.
            if ( keepAll )
                value &= (1 << bits) - 1;
        }


        ReadResult readResult = new ReadResult();
        readResult.message = message;
        readResult.value = value;
        readResult.status = status;
        return readResult;
    }

    @Override
    public Chunk getSource()
    {
        Chunk chunk = reader.getChunkSource().getSource();

        if ( chunk.status == 0 )
        {
            buffer = chunk.data;
            bufferLength = chunk.length;

            if ( mode == 2 )
                TiffColorConverterFactory.convertBytes(chunk.data, 0, chunk.length);
        }
        else
        {
            buffer = null;
            bufferLength = 0;
        }

        return chunk;
    }

    private void initReader()
    {
        long lowOffset = lowOffsets[index];
        long highOffset = highOffsets[index];

        // Masking keeps only the low 32 bits, so a stored -1 becomes 4294967295.
        reader = new StripReader(input, lowOffset & 0xFFFFFFFFL, highOffset
                & 0xFFFFFFFFL);

        reset();
        buffer = null;
        bufferLength = 0;
    }
}
