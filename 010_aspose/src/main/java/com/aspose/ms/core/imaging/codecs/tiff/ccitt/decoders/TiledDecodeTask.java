/*
 * Decodes compressed strip rows into int pixels for a requested rectangle through LzwDecoder2 and
 * writes them to the sink in a single call. The constructor fixes the row size, the strip layout
 * reader and the color lookup table. decode walks the bounds by linear pixel index. When a segment
 * is used up or a reset is forced, it starts both a fresh LZW decoder and a fresh PixelAccumulator
 * at the segment's start row, then keeps that decoder for every read within the segment. Rows of a
 * strip that failed are given the filter's fill value when the filter mode allows it.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.core.imaging.ByteArrayAllocator;
import com.aspose.ms.core.imaging.FontDescriptor;
import com.aspose.ms.palette.ImageDecoder;
import com.aspose.ms.palette.Options;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.pbdb106a0.lzw.LzwDecoder2;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.ColorConverterBase;
import com.aspose.ms.core.imaging.io.tiff.core.PixelAccumulator;
import com.aspose.ms.core.imaging.io.tiff.core.core.BitReader;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class TiledDecodeTask implements ImageDecoder {
    private final TiledScanlineDecoder owner;
    private final PixelSink sink;
    private final BitReader layout;
    private final int effectiveLength;
    private final Rectangle2 region = new Rectangle2();
    private final int rowBytes;
    private final int[][] colorMap;
    private final FontDescriptor filter;
    /**
     * Rows below this index belong to a strip that failed and are filled rather than decoded; it
     * is set to the failed strip's end row.
     */
    private int decodedRows;
    private PixelAccumulator accumulator;
    /**
     * Kept across reads within one segment and replaced only at a reset, so its state carries from
     * one buffer fill to the next.
     */
    private LzwDecoder2 lzwDecoder;
    /**
     * Bytes in the current segment: the rows left from its start row, capped at effectiveLength,
     * times rowBytes.
     */
    private int segmentLength;
    /**
     * Forces a new decoder and accumulator before the next decoded row.
     */
    private boolean needsReset;

    public TiledDecodeTask(TiledScanlineDecoder owner, BinaryStream stream, PixelSink sink, Rectangle2 region) {
        region.copyTo(this.region);
        this.sink = sink;
        this.owner = owner;
        long[] offsets = owner.getOptions().getStripOffsets();
        this.effectiveLength = owner.getEffectiveLength();
        int bitsPerPixel = this.owner.getOptions().getBitsPerPixel();
        // Bytes per row: owner width times bits per pixel, rounded up and computed in long.
        // Example: 100 × 1 bpp gives 13.
        long rowSize = ((long) this.owner.getWidth() * bitsPerPixel + 7) / 8;
        if (rowSize < 0 || rowSize > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("The row size is out of range and the strip cannot be decoded.");
        }

        this.rowBytes = (int) rowSize;
        // decode uses the layout reader for row offsets, strip end rows and the strip index, and
        // it is also the LZW decoder's input.
        this.layout = new BitReader(stream.getStream(), owner.getOptions(), this.owner.getRowCount(), ArrayUtil2.wrap(offsets).length(), this.effectiveLength);
        this.colorMap = ColorConverterBase.buildLookupTable(owner.getOptions());
        this.filter = this.owner.filter;
    }

    @Override
    public void decode(Rectangle2 bounds) {
        int total = bounds.getWidth() * bounds.getHeight();
        int[] pixels = ArrayAllocator.allocate(total);
        int index = 0;
        // One segment's bytes, checked in long. Example: 25 bytes per row × 16 rows gives a
        // 400-byte buffer.
        long bufferSize = (long) this.rowBytes * this.effectiveLength;
        if (bufferSize < 0 || bufferSize > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("The strip size is out of range and the strip cannot be decoded.");
        }

        byte[] buffer = ByteArrayAllocator.allocate((int) bufferSize);

        try {
            while (index < total) {
                int offset = 0;
                // Example: index 730 in bounds 200 wide with top 4 gives row 7.
                int row = index / bounds.getWidth() + bounds.getTop();
                if (row < this.decodedRows) {
                    // rows of a strip that failed to decode get the fill value
                    int[] indexRef;
                    // Pixels the accumulator still holds are flushed first; if that fills the
                    // bounds, the loop ends.
                    if (this.accumulator != null) {
                        indexRef = new int[]{index};
                        this.accumulator.fill(pixels, indexRef);
                        index = indexRef[0];
                        if (index == total) {
                            continue;
                        }
                    }

                    int fillValue = this.filter.getFillValue();
                    // Example: strip ends at row 12, top 4, width 200, index 730, so (8 × 200) −
                    // 730 = 870 pixels, capped by what is left.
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

                    // A reset happens when forced, or when the accumulator has reached
                    // segmentLength and is not terminated.
                    if (this.needsReset || offset == this.segmentLength && !terminated) {
                        int rowOffset = this.layout.getRowOffset(row);
                        // The decoder is created over the layout reader with the owner's
                        // scanHeight and must be initialized before its first decode.
                        this.lzwDecoder = new LzwDecoder2(this.layout, this.owner.scanHeight);
                        this.lzwDecoder.initialize();
                        this.accumulator = this.owner.createConverter(this.owner.getOptions(), this.colorMap, this.region.copy());
                        // Example: rowCount 50, rowOffset 48, effectiveLength 16 and rowBytes 25
                        // give 2 × 25 = 50 bytes.
                        this.segmentLength = MathHelper.min(this.owner.getRowCount() - rowOffset, this.effectiveLength) * this.rowBytes;
                        this.accumulator.seek(rowOffset);
                        this.needsReset = false;
                    }

                    int[] indexRef = new int[]{index};
                    this.accumulator.fill(pixels, indexRef);
                    index = indexRef[0];
                    if (index < total) {
                        // Caps the read at the segment end and at the buffer size. Example: offset
                        // 0, buffer 400 and segment 50 give 50 bytes.
                        int readLength = MathHelper.min(this.accumulator.getOffset() + ArrayUtil2.wrap(buffer).length(), this.segmentLength) - this.accumulator.getOffset();
                        Options result = this.lzwDecoder.decode(buffer, readLength).getResult();
                        // The result's level is the number of decoded bytes, and its flag tells
                        // whether decoding succeeded.
                        int decodedLength = result.level;
                        indexRef[0] = index;
                        this.accumulator.decodeBytes(buffer, decodedLength, pixels, indexRef);
                        index = indexRef[0];
                        // On failure with a non-zero filter mode, the rest of the strip is filled
                        // on later passes; otherwise the exception carries the strip index and the
                        // result's name.
                        if (!result.flag) {
                            if (this.filter != null && this.filter.getMode() != 0) {
                                this.decodedRows = this.layout.getRowEnd(row);
                                this.needsReset = true;
                            } else {
                                throw new IllegalArgumentException(StringHelper.concat("The strip ", IntConverter.format(this.layout.getStripIndex()), " has corrupt data and cannot be decoded. Error: ", result.name));
                            }
                        }
                    }
                }
            }

            // Pixels are written only once the whole bounds is decoded, and an OutOfMemoryError is
            // rethrown as OutOfMemoryException.
            this.sink.writeRegion(bounds.copy(), pixels, bounds.getLocation().copy(), new Point2(bounds.getRight(), bounds.getBottom()));
        } catch (OutOfMemoryError error) {
            throw new OutOfMemoryException("Fatal error", error);
        }
    }
}
