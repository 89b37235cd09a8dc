/*
 * Decodes ARGB pixels in which each byte is a difference from the same channel of the previous
 * pixel in the row. Four running sums carry the state between calls. onRowStart zeroes them,
 * decodeRun adds each delta and emits the totals, and onPixelCopy adds the deltas of pixels that
 * are not emitted, so later pixels in the row still get correct totals.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;

class DeltaArgbReader extends Argb32Reader {

    /**
     * The sums are bytes, so each addition wraps modulo 256: a sum of 250 (stored as -6) plus a
     * delta of 10 stores 4.
     */
    private byte redSum;
    private byte greenSum;
    private byte blueSum;
    private byte alphaSum;


    public DeltaArgbReader(int width, int height, int bytesPerPixel, Rectangle2 bounds) {
        super(width, height, bytesPerPixel, bounds.copy());
    }

    @Override
    protected void decodeRun(int[] destPixels, int[] destPos, byte[] imageData, int stride, int x, int count) {
        for (int i = 0; i < count; i++) {
            redSum += imageData[stride];
            greenSum += imageData[stride + 1];
            blueSum += imageData[stride + 2];
            alphaSum += imageData[stride + 3];

            int dst = destPos[0];
            // Masking with 0xFF turns each signed byte sum back into 0..255, so a stored -6 is
            // emitted as 250.
            destPixels[dst++] = ColorUtils.toArgb(ColorUtils.argb(alphaSum & 0x000000FF, redSum & 0x000000FF, greenSum & 0x000000FF, blueSum & 0x000000FF));
            destPos[0] = dst;
            stride += this.bytesPerPixel;
        }
    }

    @Override
    protected void onRowStart() {
        this.redSum = 0;
        this.greenSum = 0;
        this.blueSum = 0;
        this.alphaSum = 0;
    }

    @Override
    protected void onPixelCopy(byte[] imageData, int stride, int x, int count) {
        for (int i = 0; i < count; i++) {
            redSum += imageData[stride];
            greenSum += imageData[stride + 1];
            blueSum += imageData[stride + 2];
            alphaSum += imageData[stride + 3];

            stride += this.bytesPerPixel;
        }
    }
}
