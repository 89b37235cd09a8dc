/*
 * Converts fixed-stride CMYK pixels straight to RGB ints, one pixel per bytesPerPixel bytes. K,
 * the fourth byte, darkens all three channels.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;

class CmykRowDecoder extends BitPackedDecoder {
    /**
     * Protected so that subclasses which replace decodeRun step through the data with the same
     * stride.
     */
    protected final int bytesPerPixel;

    public CmykRowDecoder(int bitsPerPixel, int width, int height, Rectangle2 bounds) {
        super(bitsPerPixel, width, height, bounds.copy());
        this.bytesPerPixel = bitsPerPixel / 8;
    }

    @Override
    protected void decodeRun(int[] pixels, int[] pixelIndex, byte[] data, int offset, int bitOffset, int count) {
        int pos = offset;
        for (int i = 0; i < count; i++) {
            // Example: C=0 and K=128 give red 255 × 1 × 127/255 = 127. Bytes past the fourth are
            // skipped by the stride.
            pixels[pixelIndex[0]] = ColorUtils.toArgb(ColorUtils.rgb((byte) (int) (255.0d * (1.0d - ((data[pos] & 255) / 255.0d)) * (1.0d - ((data[pos + 3] & 255) / 255.0d))) & 255, (byte) (int) (255.0d * (1.0d - ((data[pos + 1] & 255) / 255.0d)) * (1.0d - ((data[pos + 3] & 255) / 255.0d))) & 255, (byte) (int) (255.0d * (1.0d - ((data[pos + 2] & 255) / 255.0d)) * (1.0d - ((data[pos + 3] & 255) / 255.0d))) & 255));
            pixelIndex[0] = pixelIndex[0] + 1;
            pos += this.bytesPerPixel;
        }
    }
}
