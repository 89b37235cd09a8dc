/*
 * Expands each one-byte source pixel into three equal destination bytes, row by row, using the
 * source stride and the passed destination stride.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;

class GrayToRgbConverter extends PixelConverter {
    public GrayToRgbConverter(int srcLineSizeAddition, int srcLineSizeSub, int destLineSize, PixelFormat srcFormat, Rectangle2 bounds, PixelFormat destFormat, int destBitsPerPixel) {
        super(srcLineSizeAddition, srcLineSizeSub, destLineSize, srcFormat, bounds.copy(), destFormat, destBitsPerPixel);
    }

    @Override
    protected void convertRows(byte[] src, int srcSub, int srcPixelOffset, int width, int height, byte[] dest, int destSub, int destLineAddition) {
        for (int i = 0; i < height; i++) {
            int indexSrc = srcSub + srcLineSizeSub * i;
            int indexDest = destSub + destLineAddition * i;
            for (int h = 0; h < width; h++) {
                // Each pixel is the byte at indexSrc + h, so srcSub must already point at the
                // region's first pixel; each destination row takes 3 * width bytes.
                byte color = src[h + indexSrc];
                dest[indexDest++] = color;
                dest[indexDest++] = color;
                dest[indexDest++] = color;
            }
        }
    }
}
