/*
 * Packs 4-byte source pixels into 16-bit 5-5-5 values written low byte first, never reading each
 * pixel's fourth byte. The first byte lands in bits 0-4, the second in bits 5-9 and the third in
 * bits 10-14.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;

class Rgb32ToRgb555Converter extends PixelConverter {
    private static final int SRC_BYTES_PER_PIXEL = 4;

    private static final int CHANNEL_MASK = 0x1F;

    public Rgb32ToRgb555Converter(int srcBitsPerPixel, int srcTop, int srcLineSize, PixelFormat srcFormat, Rectangle2 rect, PixelFormat destFormat, int destLineSize) {
        super(srcBitsPerPixel, srcTop, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertRows(byte[] data, int offset, int srcBitOffset, int rectWidth, int rectHeight, byte[] outputData, int outputDataOffset, int destLineSize) {
        for (int l = 0; l < rectHeight; ++l) {
            int srcRowOffset = offset + this.srcLineSize * l;
            int dstRowOffset = l * destLineSize + outputDataOffset;

            for (int x = 0; x < rectWidth; ++x) {
                // Only bytes 0 to 2 of each 4-byte pixel are read.
                int srcPixelOffset = x * 4 + srcRowOffset;
                int b = data[srcPixelOffset++] & 255;
                int g = data[srcPixelOffset++] & 255;
                int r = data[srcPixelOffset] & 255;
                // Scale each 8-bit channel down to 5 bits with rounding.
                b = (int) (b / 8.225806451612904 + 0.5);
                int rgb555 = b & 31;
                g = (int) (g / 8.225806451612904 + 0.5);
                rgb555 |= (g & 31) << 5;
                r = (int) (r / 8.225806451612904 + 0.5);
                rgb555 |= (r & 31) << 10;
                // Two output bytes per pixel: the low 8 bits first, then bits 8-15 shifted down.
                outputData[dstRowOffset++] = (byte) (rgb555 & 255);
                outputData[dstRowOffset++] = (byte) ((rgb555 & '\uff00') >> 8);
            }
        }

    }
}
