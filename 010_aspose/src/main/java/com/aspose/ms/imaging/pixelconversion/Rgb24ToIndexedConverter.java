/*
 * Maps each source pixel to a palette index and packs the indices, several per byte, into the
 * output rows. For each pixel it builds a 32-bit ARGB value from four consecutive bytes read as
 * blue, green, red and alpha. It looks that value up in the palette and ORs the index into
 * pendingBits at the current shift. The shift starts at the bitIndex from convertRows and steps
 * down by destBitsPerPixel, and a byte is written when the shift drops below zero or the row ends.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;

class Rgb24ToIndexedConverter extends IndexedConverterBase {
    /**
     * Partly filled output byte, carried from pixel to pixel and reset to 0 after each flush.
     */
    private byte pendingBits;

    public Rgb24ToIndexedConverter(int srcBitsPerPixel, int srcTop, int srcLineSize, PixelFormat srcFormat, Rectangle2 rect, PixelFormat destFormat, int destLineSize, Palette palette, int bitsPerPixelOut) {
        super(srcBitsPerPixel, srcTop, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize, palette, bitsPerPixelOut);
    }

    @Override
    protected void packRow(byte[] data, int offset, int srcBitOffset, int rectWidth, int rectHeight, byte[] outputData, int outputDataOffset, int destLineSize, int bitIndex) {
        for (int l = 0; l < rectHeight; ++l) {
            int srcRowOffset = offset + this.srcLineSize * l;
            int dstRowOffset = l * destLineSize + outputDataOffset;
            int bitIndex1 = bitIndex;

            for (int x = 0; x < rectWidth; ++x) {
                // Pixels are rowByteStride bytes apart; the base sets this to srcPixelsPerLine /
                // 8.
                int srcPixelOffset = x * this.rowByteStride + srcRowOffset;
                byte b = data[srcPixelOffset++];
                byte g = data[srcPixelOffset++];
                byte r = data[srcPixelOffset++];
                byte a = data[srcPixelOffset];
                int argb = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255;
                int index = this.palette.indexOf(argb);
                // Indices above what the destination bits can hold are replaced by
                // bitsPerPixelOut.
                if (index > this.indexMask) {
                    index = this.bitsPerPixelOut;
                }

                this.pendingBits = (byte) ((short) this.pendingBits | (short) (index << bitIndex1));
                bitIndex1 -= this.destBitsPerPixel;
                // Flush the byte once it is full or the row ends.
                if (bitIndex1 < 0 || x + 1 == rectWidth) {
                    // After a flush the next pixel goes to the top slot, at shift unusedBits. With
                    // 4 bits per pixel, shifts 4 and 0 fill a byte before it is written. A row
                    // ending mid-byte writes its unfilled low slots as zero, and the next row
                    // starts again at bitIndex.
                    bitIndex1 = this.unusedBits;
                    outputData[dstRowOffset++] = this.pendingBits;
                    this.pendingBits = 0;
                }
            }
        }

    }
}
