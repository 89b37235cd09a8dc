package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.ms.System.Int32;
import com.belvovio.parser.internal.c.a.ms.System.MathHelper;
import com.belvovio.parser.internal.c.a.ms.System.StringHelper;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.Palette;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.interfaces.IndexedConverter;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Base class for converters of pixel data from one pixel format to another.
 *
 */
public abstract class PixelConverter {
    /**
     * The source pixel format read from the image.
     */
    public final PixelFormat sourcePixelFormat;
    /**
     * The line size in source data.
     */
    public final int sourceLineSize;
    /**
     * The destination pixel format we want to get from the image.
     */
    public final PixelFormat destinationPixelFormat;
    /**
     * The line size we want to have in the destination data.
     */
    public final int destinationLineSize;
    /**
     * The width in pixels as passed to the constructor.
     */
    public final int width;
    /**
     * The height in pixels as passed to the constructor.
     */
    public final int height;
    /**
     * The bounds of the source data in pixel terms.
     */
    public final Rectangle2 sourceBounds = new Rectangle2();
    /**
     * Cached bits per pixel of the destination pixel format.
     */
    public final int destinationBitsPerPixel;
    /**
     * Cached bits per pixel of the source pixel format.
     */
    public final int sourceBitsPerPixel;
    /**
     * The first bit of source data that the reader will read.
     */
    public final int sourceStartBit;
    /**
     * The last bit of source data that the reader will read.
     */
    public final int sourceEndBit;
    /**
     * The first Byte of source data that the reader will read.
     */
    public final int sourceStartByte;
    /**
     * The last Byte of source data that the reader will read.
     */
    public final int sourceEndByte;
    /**
     * Holds the last byte index of a full line, computed from the width and the source bits per pixel.
     */
    public final int sourceLastByte;
    private final int destinationLastByte;

    protected PixelConverter(
            int width,
            int height,
            int sourceLineSize,
            PixelFormat destinationPixelFormat,
            Rectangle2 bounds,
            PixelFormat sourcePixelFormat,
            int destinationLineSize) {
        this.width = width;
        this.height = height;
        this.sourceLineSize = sourceLineSize;
        this.destinationPixelFormat = destinationPixelFormat;
        bounds.copyTo(sourceBounds);
        this.destinationLineSize = destinationLineSize;
        this.sourcePixelFormat = sourcePixelFormat;
        sourceBitsPerPixel = sourcePixelFormat.getBitsPerPixel();
        // Bounds are in pixels, so multiplying by the source bits per pixel gives bit positions.
        // For example, with 4 bpp and left 3 the first bit is 12.
        sourceStartBit = sourceBounds.getLeft() * sourceBitsPerPixel;
        // The right edge is exclusive, so subtracting one gives the last bit of the last pixel.
        // With right 10 at 4 bpp this is 39.
        sourceEndBit = sourceBounds.getRight() * sourceBitsPerPixel - 1;
        sourceStartByte = sourceStartBit / 8;
        // Byte indices are relative to the start of a line. In the example above, bits 12..39 span
        // bytes 1..4.
        sourceEndByte = sourceEndBit / 8;

        // This is the number of bytes the bounds touch in one line, 4 in the example above.
        int line = sourceEndByte - sourceStartByte + 1;

        if (destinationLineSize < line) {
            throw new ArgumentOutOfRangeException("destinationLineSize", StringHelper.concat("Expected at least ", Int32.toString(line), " bytes for the line size, otherwise the destination data does not fit."));
        }

        destinationBitsPerPixel = destinationPixelFormat.getBitsPerPixel();
        line = (destinationBitsPerPixel * this.width + 7) / 8;

        if (sourceLineSize < line) {
            throw new ArgumentOutOfRangeException("lineSize", StringHelper.concat("Expected at least ", Int32.toString(line), " bytes for the line size, otherwise the source data does not fit."));
        }

        // This is the byte index of the final pixel of a full-width line. With width 10 at 4 bpp
        // it is (40 - 1) / 8 = 4.
        sourceLastByte = (width * sourceBitsPerPixel - 1) / 8;
        // getBytesPerRow compares against this to avoid dropping the byte that ends the bounds in
        // destination terms.
        destinationLastByte = (sourceBounds.getRight() * destinationBitsPerPixel - 1) / 8;
    }

    public int convert(Rectangle2 bounds, byte[] data, int dataOffset, byte[] outputData, int outputDataOffset) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (data.length - dataOffset <= 0 || data.length - dataOffset > data.length) {
            throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
        }

        if (outputData == null) {
            throw new ArgumentNullException("outputData");
        }

        if (outputData.length - outputDataOffset < 0 || outputData.length - outputDataOffset > outputData.length) {
            throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
        }

        int result = 0;
        // Only the part of the requested bounds that overlaps the source bounds is converted.
        Rectangle2 intersection = Rectangle2.intersect(sourceBounds.copy(), bounds.copy()).copy();
        int width = intersection.getWidth();
        int height = intersection.getHeight();
        int intersectionLeft = intersection.getLeft();
        int left = bounds.getLeft();

        // With no overlap, nothing is written and 0 is returned.
        if (width > 0 && height > 0) {
            int intersectionStartBits = intersectionLeft * destinationBitsPerPixel;
            // The data starts at the top of the requested bounds, so rows above the intersection
            // are skipped in whole source lines.
            int lineAdd = (intersection.getTop() - bounds.getTop()) * sourceLineSize;
            // This skips the bytes between the requested left edge and the intersection left edge.
            // With 4 bpp, left 2 and intersection left 5, it is 20 / 8 - 8 / 8 = 1 byte.
            int sourceDataOffset = intersectionStartBits / 8 - (left * destinationBitsPerPixel) / 8 + lineAdd + dataOffset;
            int bytesPerRow = getBytesPerRow(intersectionStartBits, width, height);
            result = bytesPerRow * height;

            // The size is checked before convertRows, so outputData is never partly written when
            // it is too small.
            if (outputData.length - outputDataOffset < result) {
                String message = StringHelper.format("Not enough data to convert to, expected {0} bytes but got only {1} free bytes", TypeCast.cloneIfCloneable(result), TypeCast.cloneIfCloneable(outputData.length - outputDataOffset));
                throw new ArgumentOutOfRangeException("outputData", message);
            }

            convertRows(data, sourceDataOffset, intersectionStartBits, width, height, outputData, outputDataOffset, bytesPerRow);
        }

        return result;
    }

    protected abstract void convertRows(
            byte[] data,
            int dataOffset,
            int startBits,
            int width,
            int height,
            byte[] outputData,
            int outputDataOffset,
            int lineStride
    );

    /**
     * Calculates the number of bytes one converted row occupies in the output, for the given
     * start bit, width and height.
     */
    protected int getBytesPerRow(int startBits, int width, int height) {
        // startBits is given in destination bits; scale it to the source bits per pixel.
        int startBitsScaledInSource = (startBits / destinationBitsPerPixel) * sourceBitsPerPixel;
        // For example, with destination 8 bpp, source 4 bpp and startBits 40, the start is pixel
        // 5, which is source bit 20 and byte 2.
        int scaledStartByte = startBitsScaledInSource / 8;
        // Continuing the example, a width of 6 ends at bit 43, which is byte 5, so lineSum is 4.
        int scaledEndByte = (startBitsScaledInSource + width * sourceBitsPerPixel - 1) / 8;
        int lineSum = scaledEndByte - scaledStartByte + 1;

        // This applies only when more than one row is converted and the span covers a line from
        // byte 0 to its last byte.
        if (scaledStartByte == 0 && scaledEndByte == sourceLastByte && height > 1) {
            // Whole lines are converted: go straight for the line size.
            lineSum = destinationLineSize;
        } else {
            // Integer division gives 0 when the destination has fewer bits per pixel than the
            // source, which skips the adjustment.
            int pixelsPerDestAlignedByte = destinationBitsPerPixel / sourceBitsPerPixel;

            if (pixelsPerDestAlignedByte > 1) {
                int destinationEndByte = (startBits + width * destinationBitsPerPixel - 1) / 8;

                int result = destinationEndByte % pixelsPerDestAlignedByte;

                if (result < pixelsPerDestAlignedByte - 1) {
                    boolean disableNotOptimized =
                            destinationEndByte == destinationLastByte;

                    // One byte less, unless the last destination byte is reached.
                    if (!disableNotOptimized) {
                        lineSum--;
                    }
                }
            }
        }

        return lineSum;
    }

    /**
     * Expands the <paramref name="palette"/> to have at least as many entries as
     * the <paramref name="bitsPerPixel"/> can address.
     */
    protected static ColorPalette expandPalette(ColorPalette palette, int bitsPerPixel) {
        // For example, 4 bits per pixel gives 16 entries. A palette that is already large enough
        // is returned unchanged and is never shrunk.
        int newPaletteCount = (int) MathHelper.pow(2.0, bitsPerPixel);
        ColorPalette result = palette;

        if (palette.getCount() < newPaletteCount) {
            int[] paletteArray = palette.toArray();
            // Entries beyond the original palette stay 0.
            int[] arr = new int[newPaletteCount];

            // copy it
            System.arraycopy(paletteArray, 0, arr, 0, paletteArray.length);

            result = new Palette(arr);
        }

        return result;
    }

    protected static byte[] buildIndexMap(
            IndexedConverter indexedConverter,
            PixelFormat sourcePixelFormat,
            PixelFormat destinationPixelFormat,
            int mapSize,
            int count
    ) {
        if (indexedConverter == null) {
            throw new ArgumentNullException("indexedConverter");
        }

        // The map has one entry per source index, and the converter fills it in.
        byte[] result = new byte[mapSize];
        indexedConverter.convert(result, sourcePixelFormat, destinationPixelFormat);

        for (int index = 0; index < mapSize; index++) {
            // each mapped index must fall within the destination entries
            if ((result[index] & 0xFF) >= count) {
                throw new ArgumentOutOfRangeException("indexedConverter", StringHelper.concat("The converted value at map index ", Int32.toString(index), " is not valid since it goes out of destination entries range."));
            }
        }
        return result;
    }
}
