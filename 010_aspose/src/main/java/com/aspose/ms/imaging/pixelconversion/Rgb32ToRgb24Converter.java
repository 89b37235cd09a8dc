/*
 * Narrows 4-byte source pixels to 3-byte output pixels by copying the first three bytes of each in
 * order and dropping the fourth.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;

class Rgb32ToRgb24Converter extends PixelConverter {
    private static final int SRC_BYTES_PER_PIXEL = 4;

    public Rgb32ToRgb24Converter(int srcBitsPerPixel, int srcTop, int srcLineSize, PixelFormat srcFormat, Rectangle2 rect, PixelFormat destFormat, int destLineSize) {
        super(srcBitsPerPixel, srcTop, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertRows(byte[] data, int offset, int srcBitOffset, int rectWidth, int rectHeight, byte[] outputData, int outputDataOffset, int destLineSize) {
        for (int l = 0; l < rectHeight; ++l) {
            int srcRowOffset = offset + this.srcLineSize * l;
            int dstRowOffset = l * destLineSize + outputDataOffset;

            for (int x = 0; x < rectWidth; ++x) {
                // Source pixels step by 4 bytes and output pixels by 3, so an output row takes 3 *
                // rectWidth bytes. Each row restarts at its own srcLineSize and destLineSize
                // offset.
                int srcPixelOffset = x * 4 + srcRowOffset;
                byte r = data[srcPixelOffset++];
                byte g = data[srcPixelOffset++];
                byte b = data[srcPixelOffset];
                outputData[dstRowOffset++] = r;
                outputData[dstRowOffset++] = g;
                outputData[dstRowOffset++] = b;
            }
        }

    }
}
