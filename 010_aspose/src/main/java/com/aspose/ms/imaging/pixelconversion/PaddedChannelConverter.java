/*
 * Turns each source byte into three destination bytes: the byte itself followed by two 0x80 bytes.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class PaddedChannelConverter extends PixelConverter {
    public PaddedChannelConverter(int srcLineSizeAddition, int srcLineSizeSub, int destLineSize, PixelFormat srcFormat, Rectangle2 bounds, PixelFormat destFormat, int destBitsPerPixel) {
        super(srcLineSizeAddition, srcLineSizeSub, destLineSize, srcFormat, bounds.copy(), destFormat, destBitsPerPixel);
    }

    @Override
    protected void convertRows(byte[] src, int srcSub, int srcPixelOffset, int width, int height, byte[] dest, int destSub, int destLineSizeAddition) {
        int r = 0;
        // The loop covers all of src and writes dest from index 0, so dest needs at least 3 *
        // src.length bytes.
        for (int i = 0; i < ArrayUtil2.wrap(src).length(); i++) {
            dest[r++] = src[i];
            dest[r++] = -128;
            dest[r++] = -128;
        }
    }
}
