/*
 * Decodes 3-channel pixels in which each byte is a difference from the same channel of the
 * previous pixel in the row. Byte running sums hold the current color: onRowStart zeroes them,
 * decodeRun adds each delta and emits the totals through ColorUtils.rgb, and onPixelCopy only adds
 * deltas.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;

class RgbDeltaReader extends RgbRowDecoder {

    /**
     * Byte fields wrap on overflow, so a red sum of 255 (stored as -1) plus a delta of 1 stores 0.
     */
    private byte redSum;
    private byte greenSum;
    private byte blueSum;

    public RgbDeltaReader(int width, int height, int bytesPerPixel, Rectangle2 bounds) {
        super(width, height, bytesPerPixel, bounds.copy());
    }

    @Override
    protected void onRowStart() {
        this.redSum = 0;
        this.greenSum = 0;
        this.blueSum = 0;
    }

    @Override
    protected void decodeRun(int[] destPixels, int[] destPos, byte[] imageData, int stride, int x, int count) {
        for (int i = 0; i < count; i++) {
            int dst = destPos[0];
            // Each sample is a delta added to the running sum, modulo 256.
            redSum += imageData[stride];
            greenSum += imageData[stride + 1];
            blueSum += imageData[stride + 2];

            // Masking restores the unsigned 0..255 value of each signed byte sum.
            destPixels[dst++] = ColorUtils.toArgb(ColorUtils.rgb(redSum & 0x000000FF, greenSum & 0x000000FF, blueSum & 0x000000FF));
            destPos[0] = dst;

            stride += bytesPerPixel;
        }
    }

    @Override
    protected void onPixelCopy(byte[] imageData, int stride, int x, int count) {
        // Pixels that are not output still carry deltas, so they are summed here. Without this,
        // every later color in the row would be shifted by the skipped differences.
        for (int i = 0; i < count; i++) {
            redSum += imageData[stride];
            greenSum += imageData[stride + 1];
            blueSum += imageData[stride + 2];

            stride += bytesPerPixel;
        }
    }
}
