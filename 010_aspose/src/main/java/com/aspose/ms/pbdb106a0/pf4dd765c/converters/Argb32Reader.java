/*
 * Converts runs of 4-byte pixels, stored red, green, blue, alpha, into packed colors. Each color
 * is written at the output cursor held in destPos[0], and the cursor is advanced.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;

class Argb32Reader extends BitPackedDecoder {

    protected final int bytesPerPixel;

    public Argb32Reader(int width, int height, int bytesPerPixel, Rectangle2 bounds) {
        super(width, height, bytesPerPixel, bounds.copy());
        this.bytesPerPixel = (width / 8);
    }

    @Override
    protected void decodeRun(int[] destPixels, int[] destPos, byte[] imageData, int stride, int x, int count) {
        // stride is the byte offset of the current pixel and moves forward by the bytesPerPixel
        // field after each pixel. destPos[0] is written back each time so the caller sees the new
        // output position.
        for (int i = 0; i < count; i++) {
            int a = imageData[stride + 3] & 0x000000FF;
            int r = imageData[stride] & 0x000000FF;
            int g = imageData[stride + 1] & 0x000000FF;
            int b = imageData[stride + 2] & 0x000000FF;

            int dst = destPos[0];
            destPixels[dst++] = ColorUtils.toArgb(ColorUtils.argb(a, r, g, b));
            destPos[0] = dst;
            stride += this.bytesPerPixel;
        }
    }
}
