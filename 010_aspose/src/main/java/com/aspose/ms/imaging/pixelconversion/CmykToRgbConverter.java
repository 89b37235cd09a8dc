/*
 * Reads four bytes per pixel and writes three, each the product of one of the first three source
 * bytes and the fourth, divided by 255, in reverse order of the first three.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

class CmykToRgbConverter extends PixelConverter {
    public CmykToRgbConverter(int srcPixelsPerLine, int srcLineSize, int destLineSize, PixelFormat srcFormat, Rectangle2 bounds, PixelFormat destFormat, int destBitsPerPixel) {
        super(srcPixelsPerLine, srcLineSize, destLineSize, srcFormat, bounds.copy(), destFormat, destBitsPerPixel);
    }

    @Override
    protected void convertRows(byte[] src, int srcSub, int srcPixelOffset, int width, int height, byte[] dest, int destSub, int destLineSizeAddition) {
        for (int i = 0; i < height; i++) {
            int indexSrc = srcSub + srcLineSizeSub * i;
            int indexDest = destSub + destLineSizeAddition * i;
            for (int h = 0; h < width; h++) {
                // The stride comes from the source format, so bytes beyond the fourth in a wider
                // pixel are skipped.
                int offset = indexSrc + h * srcFormat.getBytesPerPixel();
                // Each value is inverted here and again below, so a channel equals rawInk * rawK /
                // 255: raw bytes 128 and 255 give 128, and a raw 0 in either gives 0. The result
                // is clamped, then truncated rather than rounded.
                double c = 1.0 - (src[offset++] & 0xFF) / 255d;
                double m = 1.0 - (src[offset++] & 0xFF) / 255d;
                double y = 1.0 - (src[offset++] & 0xFF) / 255d;
                double k = 1.0 - (src[offset++] & 0xFF) / 255d;

                // Destination is written in BGR order.
                dest[indexDest++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1.0 - y) * (1.0 - k)));
                dest[indexDest++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1.0 - m) * (1.0 - k)));
                dest[indexDest++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1.0 - c) * (1.0 - k)));
            }
        }
    }
}
