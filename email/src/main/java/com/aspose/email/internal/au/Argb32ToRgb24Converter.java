/*
 * Drops the fourth byte of each 4-byte source pixel and copies the other three, in the same order,
 * to a 3-byte destination pixel.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;

class Argb32ToRgb24Converter extends PixelConverter {

    public Argb32ToRgb24Converter(int width, int height, int srcLineSize, ImageDataKind srcFormat, FrameRectangle rect, ImageDataKind destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] data, int srcByteOffset, int srcBitOffset, int dstWidth, int dstHeight, byte[] dstData, int dstOffset, int bytesPerLine) {

        for (int y = 0; y < dstHeight; y++)
        {
            int lineStartIndex = srcByteOffset + y * srcLineSize;
            int outputIndex = dstOffset + y * bytesPerLine;
            for (int x = 0; x < dstWidth; x++)
            {
                // The source stride is fixed at 4 bytes while output advances 3 bytes per pixel.
                // Each row starts at its own source line and at dstOffset plus y times
                // bytesPerLine.
                int inputIndex = x * 4 + lineStartIndex;
                byte b = data[inputIndex++];
                byte g = data[inputIndex++];
                byte r = data[inputIndex];
                dstData[outputIndex++] = b;
                dstData[outputIndex++] = g;
                dstData[outputIndex++] = r;
            }
        }
    }
}
