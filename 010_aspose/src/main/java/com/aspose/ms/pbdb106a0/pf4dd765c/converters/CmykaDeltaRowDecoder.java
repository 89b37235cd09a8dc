/*
 * Decodes delta-coded CMYK-plus-alpha pixels. Five running byte sums take each pixel's deltas. The
 * sums are converted to RGB, scaled by 255 over alpha, clamped to 255 and combined with the summed
 * alpha. From AlphaRowDecoder it takes only the stride and replaces decodeRun. The sums carry
 * across decodeRun and onPixelCopy until onRowStart zeroes them.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;

class CmykaDeltaRowDecoder extends AlphaRowDecoder {
    /**
     * Running sums, one per channel. The byte casts wrap each addition modulo 256.
     */
    private byte c;
    private byte m;
    private byte y;
    private byte alpha;
    private byte k;

    public CmykaDeltaRowDecoder(int bitsPerPixel, int width, int height, Rectangle2 bounds) {
        super(bitsPerPixel, width, height, bounds.copy());
    }

    @Override
    protected void decodeRun(int[] pixels, int[] pixelIndex, byte[] data, int offset, int bitOffset, int count) {
        int pos = offset;
        for (int i = 0; i < count; i++) {
            this.c = (byte) (this.c + data[pos]);
            this.m = (byte) (this.m + data[pos + 1]);
            this.y = (byte) (this.y + data[pos + 2]);
            this.k = (byte) (this.k + data[pos + 3]);
            this.alpha = (byte) (this.alpha + data[pos + 4]);
            // When the summed alpha is 0, the scale stays 0, so red, green and blue become 0
            // instead of dividing by zero.
            double d = 0.0d;
            if (this.alpha != 0) {
                d = 255.0d / (this.alpha & 255);
            }
            int red = (int) (d * (255.0d * (1.0d - ((this.c & 255) / 255.0d)) * (1.0d - ((this.k & 255) / 255.0d))));
            int green = (int) (d * (255.0d * (1.0d - ((this.m & 255) / 255.0d)) * (1.0d - ((this.k & 255) / 255.0d))));
            int blue = (int) (d * (255.0d * (1.0d - ((this.y & 255) / 255.0d)) * (1.0d - ((this.k & 255) / 255.0d))));
            // Example: alpha 64 with C and K at 0 gives 255/64 × 255 ≈ 1016, which is clamped to
            // 255. Alpha 255 leaves the channels unscaled.
            if (red > 255) {
                red = 255;
            }
            if (green > 255) {
                green = 255;
            }
            if (blue > 255) {
                blue = 255;
            }
            pixels[pixelIndex[0]] = ColorUtils.toArgb(ColorUtils.argb(this.alpha & 255, red, green, blue));
            pixelIndex[0] = pixelIndex[0] + 1;
            pos += this.bytesPerPixel;
        }
    }

    @Override
    protected void onPixelCopy(byte[] data, int offset, int bitOffset, int count) {
        int pos = offset;
        for (int i = 0; i < count; i++) {
            this.c = (byte) (this.c + data[pos]);
            this.m = (byte) (this.m + data[pos + 1]);
            this.y = (byte) (this.y + data[pos + 2]);
            this.k = (byte) (this.k + data[pos + 3]);
            this.alpha = (byte) (this.alpha + data[pos + 4]);
            pos += this.bytesPerPixel;
        }
    }

    @Override
    protected void onRowStart() {
        this.k = (byte) 0;
        this.c = (byte) 0;
        this.m = (byte) 0;
        this.y = (byte) 0;
        this.alpha = (byte) 0;
    }
}
