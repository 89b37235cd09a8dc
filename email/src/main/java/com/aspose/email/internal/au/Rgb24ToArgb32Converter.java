/*
 * Widens 3-byte pixels to 4 bytes, copying the three channels in their original order and
 * appending a constant fourth byte.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;

class Rgb24ToArgb32Converter extends PixelConverter {

    public Rgb24ToArgb32Converter(int width, int height, int srcLineSize, ImageDataKind srcFormat, FrameRectangle rect, ImageDataKind destFormat, int destLineSize) {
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
                    // Source pixels advance 3 bytes and output pixels 4. Each row starts at its
                    // own source line and at dstOffset plus y times bytesPerLine.
                    int inputIndex = x * 3 + lineStartIndex;
                    byte r = data[inputIndex++];
                    byte g = data[inputIndex++];
                    byte b = data[inputIndex];
                    dstData[outputIndex++] = r;
                    dstData[outputIndex++] = g;
                    dstData[outputIndex++] = b;
                    // -1 is stored as 0xFF, so the added fourth byte of every pixel is fully set.
                    dstData[outputIndex++] = -1;
                }
            }
    }
}
