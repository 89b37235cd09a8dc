/*
 * Widens 3-byte source pixels to 4-byte output pixels, copying the three bytes in the same order
 * and setting the fourth to 0xFF.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;

class Rgb24ToRgb32Converter extends PixelConverter {
    private static final int SRC_BYTES_PER_PIXEL = 3;

    public Rgb24ToRgb32Converter(int srcBitsPerPixel, int srcTop, int srcLineSize, PixelFormat srcFormat, Rectangle2 rect, PixelFormat destFormat, int destLineSize) {
        super(srcBitsPerPixel, srcTop, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertRows(byte[] data, int offset, int srcBitOffset, int rectWidth, int rectHeight, byte[] outputData, int outputDataOffset, int destLineSize) {
        // Each row starts srcLineSize bytes further into the source and destLineSize bytes further
        // into the output, so any padding at the end of a row is never read or written.
        for (int l = 0; l < rectHeight; ++l) {
            int srcRowOffset = offset + this.srcLineSize * l;
            int dstRowOffset = l * destLineSize + outputDataOffset;

            for (int x = 0; x < rectWidth; ++x) {
                int srcPixelOffset = x * 3 + srcRowOffset;
                byte r = data[srcPixelOffset++];
                byte g = data[srcPixelOffset++];
                byte b = data[srcPixelOffset];
                outputData[dstRowOffset++] = r;
                outputData[dstRowOffset++] = g;
                outputData[dstRowOffset++] = b;
                // -1 is the byte 0xFF, so every output pixel's fourth byte is fully set; an output
                // row takes 4 * rectWidth bytes.
                outputData[dstRowOffset++] = -1;
            }
        }

    }
}
