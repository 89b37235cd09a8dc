/*
 * Decodes compressed strip rows into int pixels for a requested rectangle and writes them to the
 * sink in a single call. The constructor fixes the row size, the strip layout reader and the color
 * lookup table. decode then walks the bounds by linear pixel index, starting a fresh
 * PixelAccumulator when a segment is used up or a reset is forced, and feeding it bytes from
 * ZlibInputDecoder. Rows of a strip that failed are given the filter's fill value when the filter
 * mode allows it. The fields decodedRows, needsReset, accumulator and segmentLength carry this
 * state between loop passes.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.core.imaging.ByteArrayAllocator;
import com.aspose.ms.core.imaging.FontDescriptor;
import com.aspose.ms.palette.ImageDecoder;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.pbdb106a0.lzw.ZlibInputDecoder;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.ColorConverterBase;
import com.aspose.ms.core.imaging.io.tiff.core.PixelAccumulator;
import com.aspose.ms.core.imaging.io.tiff.core.core.BitReader;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class ScanlineDecodeTask implements ImageDecoder {
    private final ScanlineDecoder owner;
    private final PixelSink sink;
    private final BitReader layout;
    private final int effectiveLength;
    private final Rectangle2 region = new Rectangle2();
    private final int rowBytes;
    private final int[][] colorMap;
    private final FontDescriptor filter;
    /**
     * Rows below this index are not decoded again; after a recoverable failure it is set to the
     * end row of the failed strip, so those rows are filled instead.
     */
    private int decodedRows;
    private PixelAccumulator accumulator;
    private ZlibInputDecoder zlibDecoder;
    /**
     * Bytes expected for the current segment: the rows left from its start row, capped at
     * effectiveLength, times rowBytes.
     */
    private int segmentLength;
    /**
     * Forces a new accumulator before the next decoded row; it is set after filling and after a
     * recoverable failure.
     */
    private boolean needsReset;

    public ScanlineDecodeTask(ScanlineDecoder owner, BinaryStream stream, PixelSink sink, Rectangle2 region) {
        region.copyTo(this.region);
        this.sink = sink;
        this.owner = owner;
        long[] offsets = owner.getOptions().getStripOffsets();
        this.effectiveLength = owner.getEffectiveLength();
        int bitsPerPixel = this.owner.getOptions().getBitsPerPixel();
        // Bytes per row: owner width times bits per pixel, rounded up to whole bytes and computed
        // in long to catch overflow. Example: 100 × 1 bpp gives (100 + 7) / 8 = 13.
        long rowSize = ((long) this.owner.getWidth() * bitsPerPixel + 7) / 8;
        if (rowSize < 0 || rowSize > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("The row size is out of range and the strip cannot be decoded.");
        }

        this.rowBytes = (int) rowSize;
        // The layout reader is given the row count, the number of strips and effectiveLength;
        // decode uses it for row offsets, strip end rows and the strip index, and as the input of
        // ZlibInputDecoder.
        this.layout = new BitReader(stream.getStream(), owner.getOptions(), this.owner.getRowCount(), ArrayUtil2.wrap(offsets).length(), this.effectiveLength);
        this.colorMap = ColorConverterBase.buildLookupTable(owner.getOptions());
        this.filter = this.owner.filter;
    }

    @Override
    public void decode(Rectangle2 bounds) {
        int total = bounds.getWidth() * bounds.getHeight();
        int[] pixels = ArrayAllocator.allocate(total);
        int index = 0;
        // The buffer holds one full segment, rowBytes × effectiveLength, checked in long so an
        // overflow is caught. Example: 13 bytes × 8 rows gives 104.
        long bufferSize = (long) this.rowBytes * this.effectiveLength;
        if (bufferSize < 0 || bufferSize > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("The strip size is out of range and the strip cannot be decoded.");
        }

        byte[] buffer = ByteArrayAllocator.allocate((int) bufferSize);

        try {
            while (index < total) {
                int offset = 0;
                // Row from the linear index: index 250 in bounds 100 wide with top 10 gives row
                // 12.
                int row = index / bounds.getWidth() + bounds.getTop();
                if (row < this.decodedRows) {
                    // rows of a strip that failed to decode get the fill value
                    int[] indexRef;
                    int fillValue;
                    // The accumulator first flushes any pixels it still holds; if that completes
                    // the bounds, the loop ends.
                    if (this.accumulator != null) {
                        indexRef = new int[]{index};
                        this.accumulator.fill(pixels, indexRef);
                        index = indexRef[0];
                        if (index == total) {
                            continue;
                        }
                    }

                    fillValue = this.filter.getFillValue();
                    // Fills up to the failed strip's end row within the bounds, capped by what is
                    // left. Example: strip ends at row 16, top 10, width 100, index 250, so (6 ×
                    // 100) − 250 = 350 pixels.
                    int fillCount = MathHelper.min((this.layout.getRowEnd(row) - bounds.getTop()) * bounds.getWidth() - index, total - index);

                    for(int i = 0; i < fillCount; ++i) {
                        pixels[index++] = fillValue;
                    }

                    this.needsReset = true;
                } else {
                    boolean terminated = false;
                    if (this.accumulator != null) {
                        offset = this.accumulator.getOffset();
                        terminated = this.accumulator.isTerminated();
                    }

                    // A new accumulator is started when a reset is forced, or when the current one
                    // has consumed its whole segment and is not terminated.
                    if (this.needsReset || offset == this.segmentLength && !terminated) {
                        int rowOffset = this.layout.getRowOffset(row);
                        this.accumulator = this.owner.createConverter(this.owner.getOptions(), this.colorMap, this.region.copy());
                        // Example: rowCount 100, rowOffset 96, effectiveLength 8 and rowBytes 13
                        // give 4 × 13 = 52 bytes.
                        this.segmentLength = MathHelper.min(this.owner.getRowCount() - rowOffset, this.effectiveLength) * this.rowBytes;
                        this.accumulator.seek(rowOffset);
                        this.needsReset = false;
                    }

                    int[] indexRef = new int[]{index};
                    this.accumulator.fill(pixels, indexRef);
                    index = indexRef[0];
                    if (index < total) {
                        // Caps the read so it neither passes the segment end nor exceeds the
                        // buffer. Example: offset 40, buffer 104 and segment 52 give min(144, 52)
                        // − 40 = 12 bytes.
                        int readLength = MathHelper.min(this.accumulator.getOffset() + ArrayUtil2.wrap(buffer).length(), this.segmentLength) - this.accumulator.getOffset();
                        // A decoder over the layout reader is built for each read, using the
                        // owner's cacheable flag.
                        this.zlibDecoder = new ZlibInputDecoder(this.layout, this.owner.cacheable);
                        int decodedLength = this.zlibDecoder.decode(buffer, 0, readLength);
                        indexRef[0] = index;
                        this.accumulator.decodeBytes(buffer, decodedLength, pixels, indexRef);
                        index = indexRef[0];
                        // A negative length marks failure. With a filter whose mode is non-zero,
                        // the rest of the strip is marked failed and filled on the next pass;
                        // otherwise the strip index is reported in an exception.
                        if (decodedLength < 0) {
                            if (this.filter != null && this.filter.getMode() != 0) {
                                this.decodedRows = this.layout.getRowEnd(row);
                                this.needsReset = true;
                                continue;
                            }

                            throw new IllegalArgumentException(StringHelper.concat("The strip ", IntConverter.format(this.layout.getStripIndex()), " has corrupt data and cannot be decoded."));
                        }
                    }
                }
            }

            // All pixels are written only once the bounds are complete, and an OutOfMemoryError
            // during decoding is rethrown as OutOfMemoryException.
            this.sink.writeRegion(bounds.copy(), pixels, bounds.getLocation().copy(), new Point2(bounds.getRight(), bounds.getBottom()));
        } catch (OutOfMemoryError error) {
            throw new OutOfMemoryException("Fatal error", error);
        }
    }
}
