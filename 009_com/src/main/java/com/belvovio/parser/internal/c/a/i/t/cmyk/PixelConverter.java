/*
 * Base class for the pixel converters. The constructor validates the source and destination line
 * sizes against a bounds rectangle and precomputes the bit and byte positions of that rectangle.
 * convert clips a requested area to the bounds, works out the source byte offset and the per-row
 * output length, checks the output capacity, and then hands the block to the subclass's
 * convertPixels. The static helpers pad a palette to its full index range and build a byte map
 * through a Compositor, checking every entry.
 */
package com.belvovio.parser.internal.c.a.i.t.cmyk;

import com.belvovio.parser.internal.shaded.lib.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.shaded.lib.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.IndexedPalette;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.BitstreamReader;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Compositor;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public abstract class PixelConverter {
    /**
     * The converter's own copy of the rectangle, filled by the constructor through copyTo.
     */
    public final Rectangle2 bounds = new Rectangle2();
    public final ColorModel2 destinationFormat;
    public final ColorModel2 sourceFormat;
    public final int height;
    public final int width;
    /**
     * Bits per source pixel, used to turn pixel columns into source bit positions.
     */
    public final int sourceBitsPerPixel;
    /**
     * Byte index in a destination row where the bounds' left edge falls.
     */
    public final int destinationFirstByte;
    public final int destinationLastBit;
    /**
     * Byte index in a destination row that holds the last bit of the bounds' right edge.
     */
    public final int destinationLastByte;
    /**
     * Last source byte touched by the bounds' right edge; getDestinationLength uses it to decide
     * whether to trim a byte.
     */
    private final int sourceLastByte;
    /**
     * Filled from destinationFormat.getBitsPerPixel(), so it holds destination bits per pixel
     * rather than a channel count.
     */
    public final int destinationComponentCount;
    public final int destinationFirstBit;
    public final int lineSize;
    public final int destinationLineSize;
    /**
     * Index of the last destination byte of a full-width row, e.g. (10 * 24 - 1) / 8 = 29 for
     * width 10 at 24 bits.
     */
    public final int destinationRowLastByte;

    protected PixelConverter(int width, int height, int lineSize, ColorModel2 sourceFormat, Rectangle2 bounds, ColorModel2 destinationFormat, int destinationLineSize) {
        this.width = width;
        this.height = height;
        this.lineSize = lineSize;
        this.sourceFormat = sourceFormat;
        bounds.copyTo(this.bounds);
        this.destinationLineSize = destinationLineSize;
        this.destinationFormat = destinationFormat;
        this.destinationComponentCount = destinationFormat.getBitsPerPixel();
        // With left 3, right 10 and 24 bits: firstBit 72, lastBit 239, bytes 9..29, so at least 21
        // bytes are required.
        this.destinationFirstBit = this.bounds.getLeft() * this.destinationComponentCount;
        this.destinationLastBit = this.bounds.getRight() * this.destinationComponentCount - 1;
        this.destinationFirstByte = this.destinationFirstBit / 8;
        this.destinationLastByte = this.destinationLastBit / 8;
        int requiredDestinationLineSize = this.destinationLastByte - this.destinationFirstByte + 1;
        if (destinationLineSize < requiredDestinationLineSize) {
            throw new ArgumentOutOfRangeException2("destinationLineSize", StringHelper.concatAll(new String[]{"Expected at least ", IntConverter.toString(requiredDestinationLineSize), " bytes for the line size, otherwise the destination data does not fit."}));
        } else {
            this.sourceBitsPerPixel = sourceFormat.getBitsPerPixel();
            // Source row bytes rounded up to whole bytes: width 10 at 32 bits needs (320 + 7) / 8
            // = 40.
            int requiredLineSize = (this.sourceBitsPerPixel * this.width + 7) / 8;
            if (lineSize < requiredLineSize) {
                throw new ArgumentOutOfRangeException2("lineSize", StringHelper.concatAll(new String[]{"Expected at least ", IntConverter.toString(requiredLineSize), " bytes for the line size, otherwise the source data does not fit."}));
            } else {
                this.destinationRowLastByte = (width * this.destinationComponentCount - 1) / 8;
                this.sourceLastByte = (this.bounds.getRight() * this.sourceBitsPerPixel - 1) / 8;
            }
        }
    }

    /**
     * Returns the number of bytes written, which is 0 when the area does not overlap the bounds.
     * The data buffer is read as starting at the area's top-left pixel, with lineSize bytes per
     * row.
     */
    public int convert(Rectangle2 area, byte[] data, int dataOffset, byte[] outputData, int outputDataOffset) {
        if (data == null) {
            throw new ArgumentNullException2("data");
        } else if (data.length - dataOffset > 0 && data.length - dataOffset <= data.length) {
            if (outputData == null) {
                throw new ArgumentNullException2("outputData");
            } else if (outputData.length - outputDataOffset >= 0 && outputData.length - outputDataOffset <= outputData.length) {
                int outputLength = 0;
                Rectangle2 intersection = Rectangle2.intersect(this.bounds, area);
                int columns = intersection.getWidth();
                int rows = intersection.getHeight();
                int left = intersection.getLeft();
                int areaLeft = area.getLeft();
                if (columns > 0 && rows > 0) {
                    // Absolute bit position of the clipped left column. It is passed on so that
                    // getDestinationLength can recover the pixel column.
                    int startBit = left * this.sourceBitsPerPixel;
                    int rowOffset = (intersection.getTop() - area.getTop()) * this.lineSize;
                    // Area left 2, clipped left 5, 32 bits: 20 - 8 = 12 bytes into the row, plus
                    // the rows above the clip and dataOffset.
                    int sourceOffset = startBit / 8 - areaLeft * this.sourceBitsPerPixel / 8 + rowOffset + dataOffset;
                    int destinationLength = this.getDestinationLength(startBit, columns, rows);
                    // Each row takes the same stride, so the required space is stride times rows,
                    // including the last row's stride.
                    outputLength = destinationLength * rows;
                    if (outputData.length - outputDataOffset < outputLength) {
                        String message = StringHelper.formatWithArgs("Not enough data to convert to, expected {0} bytes but got only {1} free bytes", new Object[]{Integer.valueOf(outputLength), Integer.valueOf(outputData.length - outputDataOffset)});
                        throw new ArgumentOutOfRangeException2("outputData", message);
                    }

                    // The per-row length is passed as the destination stride, so the output rows
                    // are packed at that step.
                    this.convertPixels(data, sourceOffset, startBit, columns, rows, outputData, outputDataOffset, destinationLength);
                }

                return outputLength;
            } else {
                throw new ArgumentOutOfRangeException2("outputDataOffset", "Incorrect output data offset.");
            }
        } else {
            throw new ArgumentOutOfRangeException2("dataOffset", "Incorrect data offset.");
        }
    }

    protected abstract void convertPixels(byte[] source, int sourceOffset, int startBit, int columns, int rows, byte[] destination, int destinationOffset, int destinationStride);

    protected int getDestinationLength(int startBit, int columns, int rows) {
        // The source bit position is turned back into a pixel column and then into a destination
        // bit: startBit 160 at 32 bits with 16-bit output gives 80.
        int firstBit = startBit / this.sourceBitsPerPixel * this.destinationComponentCount;
        int firstByte = firstBit / 8;
        int lastByte = (firstBit + columns * this.destinationComponentCount - 1) / 8;
        int length = lastByte - firstByte + 1;
        // A block spanning full-width rows over several rows uses the padded destinationLineSize.
        // A single row keeps the tight length.
        if (firstByte == 0 && lastByte == this.destinationRowLastByte && rows > 1) {
            // whole rows are copied, so each one takes the full destination line
            length = this.destinationLineSize;
        } else {
            // When a source pixel has a whole multiple of the destination bits, e.g. 32 to 16
            // gives 2, one byte is dropped if the last source byte sits before the end of its
            // group and is not the bounds' last byte.
            int ratio = this.sourceBitsPerPixel / this.destinationComponentCount;
            if (ratio > 1) {
                int lastSourceByte = (startBit + columns * this.sourceBitsPerPixel - 1) / 8;
                if (lastSourceByte % ratio < ratio - 1 && lastSourceByte != this.sourceLastByte) {
                    length--;
                }
            }
        }

        return length;
    }

    /**
     * Returns the palette unchanged when it already has 2^bitsPerPixel entries. Otherwise it
     * copies the entries into a zero-filled array of that size, e.g. five entries at 4 bits gain
     * eleven zeros, so every index a pixel can hold has an entry.
     */
    protected static BitstreamReader expandIndexMap(BitstreamReader palette, int bitsPerPixel) {
        int entryCount = (int) MathHelper.pow(2.0D, bitsPerPixel);
        BitstreamReader result = palette;
        if (palette.getCount() < entryCount) {
            int[] entries = palette.getPalette();
            int[] expanded = new int[entryCount];
            System.arraycopy(entries, 0, expanded, 0, entries.length);
            result = new IndexedPalette(expanded);
        }

        return result;
    }

    /**
     * The Compositor fills a new map of mapSize bytes. Every byte, read unsigned, must be below
     * entryCount: with 16 entries, 0xF0 (240) throws and names the first index that fails.
     */
    protected static byte[] applyIndexedConverter(Compositor indexedConverter, ColorModel2 sourceFormat, ColorModel2 destinationFormat, int mapSize, int entryCount) {
        if (indexedConverter == null) {
            throw new ArgumentNullException2("indexedConverter");
        } else {
            byte[] map = new byte[mapSize];
            indexedConverter.apply(map, sourceFormat, destinationFormat);

            for (int index = 0; index < mapSize; ++index) {
                if ((map[index] & 255) >= entryCount) {
                    throw new ArgumentOutOfRangeException2("indexedConverter", StringHelper.concatAll(new String[]{"The converted value at map index ", IntConverter.toString(index), " is not valid since it goes out of destination entries range."}));
                }
            }

            return map;
        }
    }
}
