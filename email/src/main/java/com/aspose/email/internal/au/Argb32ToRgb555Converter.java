/*
 * Reduces 32-bit pixels to 16-bit values holding five bits per channel, written low byte first.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;

class Argb32ToRgb555Converter extends PixelConverter {

    public Argb32ToRgb555Converter(int width, int height, int srcLineSize, ImageDataKind srcFormat, FrameRectangle rect, ImageDataKind destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] data, int srcByteOffset, int srcBitOffset, int dstWidth, int dstHeight, byte[] dstData, int dstOffset, int bytesPerLine) {
            // Scales 0..255 to 0..31 with rounding: 255 gives 31, and 128 gives 16 (128 x 0.1216 +
            // 0.5 = 16.06).
            double weight = 31.0 / 255;
            for (int y = 0; y < dstHeight; y++)
            {
                int lineStartIndex = srcByteOffset + y * srcLineSize;
                int outputIndex = dstOffset + y * bytesPerLine;
                for (int x = 0; x < dstWidth; x++)
                {
                    int inputIndex = x * 4 + lineStartIndex;
                    int b = (int)((data[inputIndex++] & 0xFF) * weight + 0.5);
                    int g = (int)((data[inputIndex++] & 0xFF) * weight + 0.5);
                    int r = (int)((data[inputIndex] & 0xFF) * weight + 0.5);
                    // The first source byte fills bits 0-4, the second bits 5-9 and the third bits
                    // 10-14, and bit 15 stays clear. A third byte of 255 alone gives 0x7C00,
                    // written as 0x00 then 0x7C.
                    int bgr555 = b & 0x1F | (g & 0x1F) << 5 | (r & 0x1F) << 10;
                    dstData[outputIndex++] = (byte) (bgr555 & 0xFF);
                    dstData[outputIndex++] = (byte) ((bgr555 & 0xFF00) >> 8);
                }
            }
    }
}
