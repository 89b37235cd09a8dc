/*
 * Writes encoded image bytes to a binary stream at a running position while recording, per strip,
 * the start offset and byte count, closing a strip each time the row count reaches a multiple of
 * rowsPerStrip or the total dataLength. Callers write bytes with write, report finished rows
 * through flush (one row) or writeByte (several), and read the offset and count arrays afterwards.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ExtendedByteWriter;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class TiffStripWriter implements ExtendedByteWriter {
    public TiffStripWriter(BinaryStream sink, long position, long dataLength, long rowsPerStrip, boolean prefixed) {
        this.prefixed = prefixed;
        this.sink = sink;
        this.position = position;
        // A rowsPerStrip of zero means one strip holding all data; the strip count is rounded up,
        // so dataLength 10 with 4 rows per strip gives 3 strips.
        if ((rowsPerStrip & 4294967295L) == 0L) {
            rowsPerStrip = dataLength;
        }

        this.rowsPerStrip = rowsPerStrip;
        long stripCount = (dataLength & 4294967295L) / (rowsPerStrip & 4294967295L);
        if ((dataLength & 4294967295L) % (rowsPerStrip & 4294967295L) != 0L) {
            stripCount += 1L;
        }

        this.stripOffsets = new long[(int)(stripCount & 4294967295L)];
        this.stripByteCounts = new long[(int)(stripCount & 4294967295L)];
        this.stripOffsets[0] = position;
        this.dataLength = dataLength;
    }

    public long[] getStripOffsets() {
        return this.stripOffsets;
    }

    public long[] getStripByteCounts() {
        return this.stripByteCounts;
    }

    public long getRowsPerStrip() {
        return this.rowsPerStrip;
    }

    public long getPosition() {
        return this.position;
    }

    @Override
    public void write(byte[] buffer, int length) {
        if (this.prefixed) {
            // When prefixed, the buffer's bit order is reversed through ColorConverterBase before
            // it is written.
            ColorConverterBase.reverseBitOrder(buffer, 0, length);
        }

        this.sink.seek(this.position & 4294967295L, 0);
        this.sink.writeRange(buffer, 0, length);
        this.position = (this.position & 4294967295L) + ((long)length & 4294967295L);
        this.stripBytes = (this.stripBytes & 4294967295L) + ((long)length & 4294967295L);
    }

    @Override
    public void flush() {
        this.sampleCount += 1L;
        // Closing a strip stores its byte count, moves to the next strip and, if one remains,
        // records the current position as its offset; with 4 rows per strip and 10 rows, strips
        // close after rows 4, 8 and 10.
        if ((this.sampleCount & 4294967295L) % (this.rowsPerStrip & 4294967295L) == 0L || this.sampleCount == this.dataLength) {
            this.stripByteCounts[(int)this.stripIndex++] = this.stripBytes;
            if ((this.stripIndex & 4294967295L) < ArrayUtil2.wrap(this.stripOffsets).length()) {
                this.stripOffsets[(int)this.stripIndex] = this.position;
            }

            this.stripBytes = 0L;
        }
    }

    @Override
    public void writeByte(int count) {
        // Adds count rows at once; a strip closes only if the new total lands exactly on a
        // multiple of rowsPerStrip or on dataLength.
        this.sampleCount = (this.sampleCount & 4294967295L) + ((long)count & 4294967295L);
        if ((this.sampleCount & 4294967295L) % (this.rowsPerStrip & 4294967295L) == 0L || this.sampleCount == this.dataLength) {
            this.stripByteCounts[(int)this.stripIndex++] = this.stripBytes;
            if ((this.stripIndex & 4294967295L) < ArrayUtil2.wrap(this.stripOffsets).length()) {
                this.stripOffsets[(int)this.stripIndex] = this.position;
            }

            this.stripBytes = 0L;
        }
    }

    private long stripIndex;
    private long position;
    private long dataLength;
    private BinaryStream sink;
    private long[] stripOffsets;
    private long[] stripByteCounts;
    private long rowsPerStrip;
    private boolean prefixed;
    private long sampleCount;
    private long stripBytes;
}
