/*
 * Decodes delta-coded, alpha-premultiplied ARGB pixels into unpremultiplied colors. Byte running
 * sums rebuild each channel: onRowStart zeroes them, and onPixelCopy adds the deltas of pixels
 * that are not output so the sums stay in step. decodeRun adds the deltas, divides the color sums
 * by the alpha sum, and emits the result.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;

class DeltaUnpremultipliedArgbReader extends UnpremultipliedArgbReader {

    private byte redSum;
    private byte greenSum;
    private byte blueSum;
    private byte alphaSum;

    public DeltaUnpremultipliedArgbReader(int width, int height, int bytesPerPixel, Rectangle2 bounds) {
        super(width, height, bytesPerPixel, bounds.copy());
    }

    @Override
    protected void onRowStart() {
        this.alphaSum = 0;
        this.redSum = 0;
        this.greenSum = 0;
        this.blueSum = 0;
    }

    @Override
    protected void decodeRun(int[] destPixels, int[] destPos, byte[] imageData, int stride, int x, int count) {
        for (int i = 0; i < count; i++) {
            int dst = destPos[0];

            alphaSum += imageData[stride + 3];
            redSum += imageData[stride];
            greenSum += imageData[stride + 1];
            blueSum += imageData[stride + 2];

            // When the running alpha is zero the factor stays 0, so red, green and blue all come
            // out 0 whatever their sums hold.
            double alphaFactor = 0;
            if (alphaSum != 0) {
                // Alpha 128 gives a factor of about 1.992. A red sum of 64 then scales to 127.5,
                // and adding 0.5 before truncation rounds it to 128.
                alphaFactor = 255.0 / (alphaSum & 0x000000FF);
            }
            int r = (int)(alphaFactor * (redSum & 0x000000FF) + 0.5);
            int g = (int)(alphaFactor * (greenSum & 0x000000FF) + 0.5);
            int b = (int)(alphaFactor * (blueSum & 0x000000FF) + 0.5);

            // A color sum larger than the alpha sum scales past 255 (red 200 at alpha 100 gives
            // 510), so each channel is capped.
            r = Math.min(r, 255);
            g = Math.min(g, 255);
            b = Math.min(b, 255);

            destPixels[dst++] = ColorUtils.toArgb(ColorUtils.argb(alphaSum & 0x000000FF, r, g, b));
            destPos[0] = dst;
            stride += this.bytesPerPixel;
        }
    }

    @Override
    protected void onPixelCopy(byte[] imageData, int stride, int x, int count) {
        for (int i = 0; i < count; i++) {
            alphaSum += imageData[stride + 3];
            redSum += imageData[stride];
            greenSum += imageData[stride + 1];
            blueSum += imageData[stride + 2];
            stride += this.bytesPerPixel;
        }
    }
}
