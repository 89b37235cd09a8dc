/*
 * Reads one strip of an image stream at a time. seek maps an offset to a strip index through
 * OffsetTable and opens a StreamChunkReader over that strip's byte range. readBits then tops up
 * the inherited bit buffer one byte at a time, and getCanvas hands out whole chunks. decoder is
 * created only in openStream, so seek must run before any read.
 */
package com.belvovio.parser.internal.c.a.i.t.ccitt.bits;

import com.belvovio.parser.internal.buffers.BufferRecord;
import com.belvovio.parser.internal.buffers.StreamChunkReader;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.ImageSourceProvider;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.TiffOptions;
import com.belvovio.parser.internal.c.a.i.t.offsets.OffsetTable;
import com.belvovio.parser.internal.core.ported.lib.imaging.tiff.Predictor;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Stream decoder.
 */
public class StreamDecoder extends BitReader implements ImageSourceProvider
{
    private final OffsetTable offsets;

    private final int mode;
    private final Stream source;

    private final long[] bitOffsets;
    private final long[] bitLengths;
    private StreamChunkReader decoder;

    private int index;
    public int getIndex()
    {
        return index;
    }

    public int getCurrentOffset()
    {
        return offsetFor(offsets.getOffset(index));
    }

    /**
     * Returns the start of the table entry after the one holding offset, clamped to the last
     * entry; a non-positive offset gives entry 1. For example, with the table 0, 8, 16, 20,
     * offsetFor(10) gives 16 and offsetFor(20) gives 20.
     */
    public int offsetFor(int offset)
    {
        int item = 0;
        if (offset > 0) {
            item = offsets.findIndex(offset);
        }
        ++item;
        if (item >= offsets.size()) {
            item--;
        }
        return offsets.getOffset(item);
    }

    /**
     * Returns the start of the chosen strip; with the table above, seek(10) selects index 1 and
     * returns 8.
     */
    public int seek(int offset)
    {
        if (offset > 0) {
            index = offsets.findIndex(offset);
        }
        else {
            index = 0;
        }
        openStream();
        return offsets.getOffset(index);
    }

    private byte[] buffer;
    private int bufferLen;

    public StreamDecoder(Stream stream, TiffOptions ic, int offset, int count, int rowsPerStrip)
    {
        source = stream;
        mode = ic.getCellWidth();

        offsets = new OffsetTable(offset, count, rowsPerStrip);

        bitOffsets = ic.getStripOffsets();
        bitLengths = ic.getStripByteCounts();
    }

    /**
     * Loops until at least length bits are buffered. A chunk with count 0 gives status 0; any
     * other count becomes the status, and its label becomes the message. If count is 1 while bits
     * remain, status is set back to 0 and those bits are returned as they are.
     */
    public DecodeResult readBits(int length, boolean consume)
    {
        String errorMessage = null;
        int status = 0;
        boolean skipUntilSync = true;
        int result = 0;

        while (bitCount < length) {
            if (bufferPos >= bufferLen) {
                BufferRecord buffer = decoder.readNext();
                status = buffer.count;
                if (buffer.count == 0) {
                    this.buffer = buffer.data;
                    bufferLen = buffer.index;
                    bufferPos = 0;
                    // Bits are taken low bit first, so fill order 1 is reversed here; getCanvas
                    // hands out whole bytes and reverses fill order 2 instead.
                    if (mode == 1) {
                        Predictor.applyPredictor(this.buffer, 0, bufferLen);
                    }
                }
                else {
                    if (buffer.count == 1 && bitCount != 0) {
                        status = 0;
                        bitCount = length;
                        result = ((int)(bitBuffer & 0xFFFFFFFFL));
                    }
                    errorMessage = buffer.label;
                    skipUntilSync = false;
                    break;
                }
            }
            // Append the next byte above the bits already buffered.
            long tmp = (bitBuffer & 0xFFFFFFFFL);
            int cb = this.buffer[this.bufferPos++] & 0xFF;
            // The byte lands above the bits already buffered; for example, with bitCount 5 its
            // bits occupy positions 5 to 12, and the buffer stays masked to 32 bits.
            tmp |= ((cb & 0xFFFFFFFFL) << (bitCount & 0x1F)) & 0xFFFFFFFFL;
            tmp &= 0xFFFFFFFFL;
            bitBuffer = tmp;
            bitCount += 8;
        }
        if (skipUntilSync) {
            result = ((int)(bitBuffer & 0xFFFFFFFFL));
            if (consume) {
                // consume only masks the result, so length 3 turns 0b101101 into 0b101; the bits
                // stay buffered until consume(int) is called.
                result &= (int) ((1L << length) - 1);
            }
        }

        DecodeResult dr = new DecodeResult();
        dr.message = errorMessage;
        dr.value = result;
        dr.status = status;
        return dr;
    }

    @Override
    public BufferRecord getCanvas()
    {
        // Whole chunks bypass the bit buffer; a non-zero count drops the stored bytes, so readBits
        // fetches a fresh chunk next time.
        BufferRecord buffer = decoder.readNext();
        if (buffer.count == 0)
        {
            this.buffer = buffer.data;
            bufferLen = buffer.index;
            if (mode == 2)
            {
                Predictor.applyPredictor(buffer.data, 0, buffer.index);
            }
        }
        else
        {
            this.buffer = null;
            bufferLen = 0;
        }
        return buffer;
    }

    /**
     * An index outside either strip array opens a reader at offset 0 with length 0. Offsets and
     * lengths are read as unsigned 32-bit values, and reset clears the bits left from the previous
     * strip.
     */
    private void openStream()
    {
        final boolean inRange = index >= 0 && index < bitOffsets.length && index < bitLengths.length;
        final long offset = inRange ? bitOffsets[index] : 0L;
        final long length = inRange ? bitLengths[index] : 0L;
        decoder = new StreamChunkReader(source, offset & 0xFFFFFFFFL, length & 0xFFFFFFFFL);
        reset();
        buffer = null;
        bufferLen = 0;
    }

}
