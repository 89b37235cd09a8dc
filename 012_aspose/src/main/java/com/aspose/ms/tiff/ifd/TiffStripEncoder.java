/*
 * Writes encoded blocks to a TiffWriter at a running byte offset and records the start offset and
 * byte count of each strip. Callers interleave write, which emits bytes, with advance or skip,
 * which move a unit position. When the position reaches a multiple of the strip size or the total
 * size, the bytes written since the last boundary become that strip's byte count, and the current
 * offset becomes the start of the next strip.
 */
package com.aspose.ms.tiff.ifd;

import com.aspose.ms.drawing.core.SegmentWriter;
import com.aspose.ms.drawing.core.io.tiff.internal.TiffWriter;
import com.aspose.slides.runtime.helpers.TypeUtil;

class TiffStripEncoder implements SegmentWriter {

    // region Fields

    private final TiffWriter output;
    /**
     * Counted in the same units as position and totalSize, not in bytes.
     */
    private final long stripSize;
    private final long[] offsets;
    private final long[] byteCounts;
    private final long totalSize;

    private final boolean hasHeader;
    /**
     * Despite its name, this holds the output offset where the next block is written. It starts at
     * the first strip offset and grows by each block's length.
     */
    private long checksum;
    private long position;
    /**
     * Index of the strip to be closed next.
     */
    private long index;
    /**
     * Bytes written since the last strip boundary.
     */
    private long runLength;

    // endregion

    // region Constructors

    public TiffStripEncoder(TiffWriter output, long offset, long readSize, long stripSize, boolean hasHeader) {
        this.hasHeader = hasHeader;
        this.output = output;
        this.checksum = offset;
        // a strip size of zero puts everything into a single strip
        if (TypeUtil.toLong(Long.valueOf(stripSize), 10) == 0L) {
            stripSize = readSize;
        }
        this.stripSize = stripSize;

        // The strip count is readSize divided by stripSize, rounded up. For readSize 10 and
        // stripSize 4, that is 2 plus 1 for the remainder 2, so 3 strips closing at positions 4, 8
        // and 10.
        long stripCount =
            TypeUtil.toLong(
                (TypeUtil.toLong(readSize, 10) / TypeUtil.toLong(stripSize, 10)),
                10);

        if (TypeUtil.toLong(Long.valueOf(TypeUtil.toLong(Long.valueOf(readSize), 10) % TypeUtil.toLong(Long.valueOf(stripSize), 10)), 10) != 0L) {
            stripCount++;
        }

        this.offsets = new long[(int)TypeUtil.toLong(stripCount, 10)];
        this.byteCounts = new long[(int)TypeUtil.toLong(stripCount, 10)];
        // The first strip starts at the given offset. Later starts are filled in as strips close.
        this.offsets[0] = offset;

        this.totalSize = readSize;
    }

    // endregion

    // region Properties

    public long[] getOffsets() {
        // The arrays are returned without copying and are complete only after the final boundary
        // has been reached.
        return offsets;
    }

    public long[] getByteCounts() {
        return byteCounts;
    }

    public long getStripSize() {
        return stripSize;
    }

    public long getChecksum() {
        return checksum;
    }

    // endregion

    // region Public methods

    @Override
    public void write(byte[] block, int offset) {
        // When hasHeader is set, the block is passed through JpegDecoder.transform in place before
        // being written.
        if (this.hasHeader) {
            JpegDecoder.transform(block, 0, offset);
        }
        this.output.seek(TypeUtil.toUnsignedLong(this.checksum, 10), 0);
        // The offset parameter is used as the number of bytes to write, and consecutive blocks are
        // placed back to back.
        this.output.write(block, 0, offset);

        this.checksum =
            TypeUtil.toLong(
                (TypeUtil.toLong(this.checksum, 10) + TypeUtil.toLong(TypeUtil.toLong(offset, 9), 10)),
                10);
        this.runLength =
            TypeUtil.toLong(
                (TypeUtil.toLong(this.runLength, 10) + TypeUtil.toLong(TypeUtil.toLong(offset, 9), 10)),
                10);
    }

    @Override
    public void advance() {
        this.position++;
        // close the current strip at a strip boundary or at the end of the data
        if (TypeUtil.toLong(Long.valueOf(TypeUtil.toLong(Long.valueOf(this.position), 10) % TypeUtil.toLong(Long.valueOf(this.stripSize), 10)), 10) == 0L
            || TypeUtil.toLong(Long.valueOf(this.position), 10) == TypeUtil.toLong(Long.valueOf(this.totalSize), 10)) {
            this.byteCounts[(int)this.index++] = this.runLength;
            // After the last strip closes, no next start offset is recorded, because that slot
            // would be past the array.
            if (TypeUtil.toLong(this.index, 10) < this.offsets.length) {
                this.offsets[(int)this.index] = this.checksum;
            }
            this.runLength = 0;
        }
    }

    @Override
    public void skip(int offset) {
        // Moves the position by several units at once and then applies the same boundary check as
        // advance.
        this.position =
            TypeUtil.toLong(
                (TypeUtil.toLong(this.position, 10) + TypeUtil.toLong(TypeUtil.toLong(offset, 9), 10)),
                10);
        // close the current strip at a strip boundary or at the end of the data
        if (TypeUtil.toLong(Long.valueOf(TypeUtil.toLong(Long.valueOf(this.position), 10) % TypeUtil.toLong(Long.valueOf(this.stripSize), 10)), 10) == 0L
            || TypeUtil.toLong(Long.valueOf(this.position), 10) == TypeUtil.toLong(Long.valueOf(this.totalSize), 10)) {
            this.byteCounts[(int)this.index++] = this.runLength;
            if (TypeUtil.toLong(this.index, 10) < this.offsets.length) {
                this.offsets[(int)this.index] = this.checksum;
            }
            this.runLength = 0;
        }
    }

    // endregion
}
