/*
 * Shared setup for converters that pack palette indices into destination bytes, one or more pixels
 * per byte. The constructor requires a palette when the destination uses 8 or fewer bits per
 * pixel. It then derives the index mask and the per-byte and per-row counts from destBitsPerPixel
 * and srcPixelsPerLine. convertRows works out the starting bit position inside the first output
 * byte and hands all row work to packRow, which subclasses implement.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

abstract class IndexedConverterBase extends PixelConverter {
    protected final Palette palette;

    /**
     * Largest index the destination bits can hold, 2^destBitsPerPixel - 1; for example 15 for 4
     * bits.
     */
    protected final int indexMask;

    protected final int bitsPerPixelOut;

    protected final int unusedBits;

    protected final int rowByteStride;

    protected final int pixelsPerByte;

    protected final int pixelsPerRow;

    protected IndexedConverterBase(int srcBitsPerPixel, int srcTop, int srcLineSize, PixelFormat srcFormat, Rectangle2 rect, PixelFormat destFormat, int destLineSize, Palette palette, int bitsPerPixelOut) {
        super(srcBitsPerPixel, srcTop, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
        // destBitsPerPixel was already set by the superclass constructor, which runs before this
        // check.
        if (destBitsPerPixel <= 8 && palette == null) {
            throw new ArgumentNullException3("destinationPalette");
        } else {
            this.palette = palette;
            this.indexMask = (int) MathHelper.pow(2.0, destBitsPerPixel) - 1;
            this.bitsPerPixelOut = bitsPerPixelOut;
            // These are integer divisions: with 4 destination bits, pixelsPerByte is 2 and
            // unusedBits is 4, while a destBitsPerPixel above 8 makes pixelsPerByte 0.
            this.pixelsPerByte = 8 / destBitsPerPixel;
            this.pixelsPerRow = srcPixelsPerLine / destBitsPerPixel;
            this.rowByteStride = srcPixelsPerLine / 8;
            this.unusedBits = 8 - destBitsPerPixel;
        }
    }

    @Override
    protected void convertRows(byte[] data, int offset, int srcBitOffset, int rectWidth, int rectHeight, byte[] outputData, int outputDataOffset, int destLineSize) {
        // Bit position of the first pixel inside its destination byte.
        int bitSpan = (this.pixelsPerByte - srcBitOffset / this.srcPixelsPerLine % this.pixelsPerByte - 1) * this.destBitsPerPixel;
        // Example with pixelsPerByte 2, destBitsPerPixel 4 and srcPixelsPerLine 24: srcBitOffset
        // 24 gives (2 - 1 % 2 - 1) * 4 = 0, the low nibble, while srcBitOffset 0 gives 4, the high
        // nibble.
        this.packRow(data, offset, srcBitOffset, rectWidth, rectHeight, outputData, outputDataOffset, destLineSize, bitSpan);
    }

    /**
     * Receives the whole clipped rectangle, with rows destLineSize bytes apart from
     * outputDataOffset; bitIndex is the shift for the first pixel of each row as computed by
     * convertRows.
     */
    protected abstract void packRow(byte[] data, int offset, int srcBitOffset, int rectWidth, int rectHeight, byte[] outputData, int outputDataOffset, int destLineSize, int bitIndex);
}
