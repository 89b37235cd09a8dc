/*
 * Converts fixed-stride pixels whose first three bytes are red, green and blue into ints through
 * ColorUtils.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;

class RgbRowDecoder extends BitPackedDecoder {
    protected final int bytesPerPixel;

    public RgbRowDecoder(int bitsPerPixel, int width, int height, Rectangle2 bounds) {
        super(bitsPerPixel, width, height, bounds.copy());
        // Stride in bytes. At 32 bits per pixel it is 4, and the fourth byte is skipped.
        this.bytesPerPixel = bitsPerPixel / 8;
    }

    @Override
    protected void decodeRun(int[] pixels, int[] pixelIndex, byte[] data, int offset, int bitOffset, int count) {
        int pos = offset;
        for (int i = 0; i < count; i++) {
            pixels[pixelIndex[0]] = ColorUtils.toArgb(ColorUtils.rgb(data[pos] & 255, data[pos + 1] & 255, data[pos + 2] & 255));
            // pixelIndex is a one-element array, so the caller sees the advanced output position
            // after the run.
            pixelIndex[0] = pixelIndex[0] + 1;
            pos += this.bytesPerPixel;
        }
    }
}
