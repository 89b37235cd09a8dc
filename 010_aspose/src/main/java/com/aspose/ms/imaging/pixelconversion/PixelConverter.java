/*
 * Base for converters that copy a rectangle of pixels from a source byte buffer into a destination
 * buffer in another pixel format. The constructor records both formats and keeps the allowed
 * rectangle in format. It derives bit and byte bounds from that rectangle and rejects line sizes
 * too small for it. convert validates the buffers and offsets, clips the request to format, finds
 * the source start and the output row length through countBytes, checks the output has room and
 * then calls the subclass convertRows. extendPalette and convertIndexed are static helpers for
 * palette-based subclasses.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.slides.escher.ColorPalette;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelArray;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public abstract class PixelConverter {
    public final PixelFormat srcFormat;

    public final PixelFormat destFormat;

    public final int srcBitsPerPixel;

    public final int destBitsPerPixel;

    public final int srcTop;

    public final int srcLineSize;

    public final int srcPixelsPerLine;

    public final int destLineSize;

    public final int srcLastByte;

    /**
     * Rectangle fixed at construction; convert clips every requested rectangle to it.
     */
    public final Rectangle2 format = new Rectangle2();

    public final int firstByteIndex;

    public final int destBitSpan;

    public final int lastBitIndex;

    public final int lastByteIndex;

    private final int lastRowByte;

    protected PixelConverter(int srcBitsPerPixel, int srcTop, int srcLineSize, PixelFormat srcFormat, Rectangle2 rect, PixelFormat destFormat, int destLineSize) {
        this.srcBitsPerPixel = srcBitsPerPixel;
        this.srcTop = srcTop;
        this.srcLineSize = srcLineSize;
        this.srcFormat = srcFormat;
        rect.copyTo(format);
        this.destLineSize = destLineSize;
        this.destFormat = destFormat;
        this.destBitsPerPixel = destFormat.getBitsPerPixel();
        // Left and right edges in destination bits; for example, left 3, right 10 and 4 bits per
        // pixel give destBitSpan 12, lastBitIndex 39, firstByteIndex 1 and lastByteIndex 4.
        this.destBitSpan = format.getLeft() * destBitsPerPixel;
        this.lastBitIndex = format.getRight() * destBitsPerPixel - 1;
        this.firstByteIndex = destBitSpan / 8;
        this.lastByteIndex = lastBitIndex / 8;
        // Bytes one destination row spans; in the example above 4 - 1 + 1 = 4, so a smaller
        // destLineSize is rejected.
        int minDestLineSize = lastByteIndex - firstByteIndex + 1;
        if (destLineSize < minDestLineSize) {
            throw new ArgumentOutOfRangeException("destinationLineSize", StringHelper.concat("Expected at least ", IntConverter.toString(minDestLineSize), " bytes for the line size, otherwise the destination data does not fit."));
        } else {
            // srcPixelsPerLine takes the source format's bits per pixel and is used as that value
            // below and in the subclasses.
            this.srcPixelsPerLine = srcFormat.getBitsPerPixel();
            // Rounds up to whole bytes: 24 bits per pixel with srcBitsPerPixel 10 gives (240 + 7)
            // / 8 = 30.
            int minSrcLineSize = (srcPixelsPerLine * this.srcBitsPerPixel + 7) / 8;
            if (srcLineSize < minSrcLineSize) {
                throw new ArgumentOutOfRangeException("lineSize", StringHelper.concat("Expected at least ", IntConverter.toString(minSrcLineSize), " bytes for the line size, otherwise the source data does not fit."));
            } else {
                // srcLastByte and lastRowByte are byte indexes that countBytes compares against
                // when sizing an output row.
                this.srcLastByte = (srcBitsPerPixel * destBitsPerPixel - 1) / 8;
                this.lastRowByte = (this.format.getRight() * srcPixelsPerLine - 1) / 8;
            }
        }
    }

    /**
     * Returns the palette unchanged when it already has at least 2^bitsPerPixel entries. Otherwise
     * it copies the entries into the front of a new array of that size and wraps it in a
     * PixelArray; for example, 16 entries and 8 bits give 256 slots.
     */
    protected static Palette extendPalette(Palette palette, int bitsPerPixel) {
        int size = (int) MathHelper.pow(2.0, bitsPerPixel);
        Palette extendedPalette = palette;
        if (palette.getCount() < size) {
            int[] srcColorComponents = palette.toArray();
            int[] destColorComponents = ArrayAllocator.allocate(size);
            ArrayUtil2.copy(ArrayUtil2.wrap(srcColorComponents), 0, ArrayUtil2.wrap(destColorComponents), 0, ArrayUtil2.wrap(srcColorComponents).getLength());
            extendedPalette = new PixelArray(destColorComponents);
        }

        return extendedPalette;
    }

    /**
     * Has indexedConverter fill a pixelCount-byte map, then rejects any entry that, read as
     * unsigned 0 to 255, reaches destPaletteEntriesCount. A pixelCount of 0 yields an empty map
     * with nothing to check.
     */
    protected static byte[] convertIndexed(ColorPalette indexedConverter, PixelFormat srcPalettePixelFormat, PixelFormat destPalettePixelFormat, int pixelCount, int destPaletteEntriesCount) {
        if (indexedConverter == null) {
            throw new ArgumentNullException3("indexedConverter");
        } else {
            byte[] map = new byte[pixelCount];
            indexedConverter.convert(map, srcPalettePixelFormat, destPalettePixelFormat);

            for (int i = 0; i < pixelCount; ++i) {
                if ((map[i] & 255) >= destPaletteEntriesCount) {
                    throw new ArgumentOutOfRangeException("indexedConverter", StringHelper.concat("The converted value at map index ", IntConverter.toString(i), " is not valid since it goes out of destination entries range."));
                }
            }

            return map;
        }
    }

    /**
     * Returns the number of output bytes the clipped rectangle needs, or 0 when clipping leaves it
     * empty.
     */
    public int convert(Rectangle2 rect, byte[] data, int dataOffset, byte[] outputData, int outputDataOffset) {
        if (data == null) {
            throw new ArgumentNullException3("data");
        } else if (ArrayUtil2.wrap(data).getLength() - dataOffset > 0 && ArrayUtil2.wrap(data).getLength() - dataOffset <= ArrayUtil2.wrap(data).getLength()) {
            if (outputData == null) {
                throw new ArgumentNullException3("outputData");
            } else if (ArrayUtil2.wrap(outputData).getLength() - outputDataOffset >= 0 && ArrayUtil2.wrap(outputData).getLength() - outputDataOffset <= ArrayUtil2.wrap(outputData).getLength()) {
                int length = 0;
                Rectangle2 targetRect = Rectangle2.intersect(format.copy(), rect.copy());
                targetRect = targetRect.copy();
                int rectWidth = targetRect.getWidth();
                int rectHeight = targetRect.getHeight();
                int srcFirstPixelIndex = targetRect.getLeft();
                int srcOffsetByRect = rect.getLeft();
                if (rectWidth > 0 && rectHeight > 0) {
                    // srcBitOffset counts source bits from the line start to the first clipped
                    // pixel. destBitOffset is a byte count: the rows skipped below rect's top
                    // times srcLineSize. For example, srcLineSize 30, rect top 2 and clipped top 5
                    // give 90.
                    int srcBitOffset = srcFirstPixelIndex * srcPixelsPerLine;
                    int destBitOffset = (targetRect.getTop() - rect.getTop()) * srcLineSize;
                    // Example with srcPixelsPerLine 24, clipped left 4 and rect left 1: 96 / 8 -
                    // 24 / 8 = 9 bytes into the row, plus the skipped rows and dataOffset.
                    int srcOffset = srcBitOffset / 8 - srcOffsetByRect * srcPixelsPerLine / 8 + destBitOffset + dataOffset;
                    // The row length serves both as the output row stride passed to convertRows
                    // and, times rectHeight, as the required output size.
                    int rowBytes = this.countBytes(srcBitOffset, rectWidth, rectHeight);
                    length = rowBytes * rectHeight;
                    if (ArrayUtil2.wrap(outputData).getLength() - outputDataOffset < length) {
                        throw new ArgumentOutOfRangeException("outputData", StringHelper.format("Not enough data to convert to, expected {0} bytes but got only {1} free bytes", length, ArrayUtil2.wrap(outputData).getLength() - outputDataOffset));
                    }

                    this.convertRows(data, srcOffset, srcBitOffset, rectWidth, rectHeight, outputData, outputDataOffset, rowBytes);
                }

                return length;
            } else {
                throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
            }
        } else {
            throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
        }
    }

    protected abstract void convertRows(byte[] data, int offset, int srcBitOffset, int rectWidth, int rectHeight, byte[] outputData, int outputDataOffset, int destLineSize);

    /**
     * Returns the byte length of one output row. startBitOffset / srcPixelsPerLine recovers the
     * first pixel index, and times destBitsPerPixel gives its destination bit, so startByteIndex
     * holds a bit position. Example: pixel 4, width 6 and 4 bits give bit 16 and bytes 2 to (16 +
     * 24 - 1) / 8 = 4, a count of 3.
     */
    protected int countBytes(int startBitOffset, int rectWidth, int rectHeight) {
        int startByteIndex = startBitOffset / srcPixelsPerLine * destBitsPerPixel;
        int firstDestByteIndex = startByteIndex / 8;
        int lastRectByteIndex = (startByteIndex + rectWidth * destBitsPerPixel - 1) / 8;
        int rowByteCount = lastRectByteIndex - firstDestByteIndex + 1;
        // A rectangle that starts at byte 0 and ends at srcLastByte over more than one row uses
        // destLineSize as its row length.
        if (firstDestByteIndex == 0 && lastRectByteIndex == srcLastByte && rectHeight > 1) {
            rowByteCount = destLineSize;
        } else {
            int pixelsPerDestByte = srcPixelsPerLine / destBitsPerPixel;
            // When srcPixelsPerLine / destBitsPerPixel exceeds 1, the last byte is recomputed from
            // source bits. The count drops by one if that byte's index modulo the ratio is not the
            // final slot and the byte is not lastRowByte.
            if (pixelsPerDestByte > 1) {
                lastRectByteIndex = (startBitOffset + rectWidth * srcPixelsPerLine - 1) / 8;
                if (lastRectByteIndex % pixelsPerDestByte < pixelsPerDestByte - 1 && lastRectByteIndex != lastRowByte) {
                    --rowByteCount;
                }
            }
        }

        return rowByteCount;
    }
}
