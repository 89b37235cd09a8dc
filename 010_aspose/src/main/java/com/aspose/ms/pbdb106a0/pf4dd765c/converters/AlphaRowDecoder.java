/*
 * Converts runs of five-byte CMYK-plus-alpha pixels into ints through ColorUtils. Alpha comes from
 * the fifth byte, and the derived RGB is scaled up by 255 over alpha. Each pixel is written at the
 * shared cursor pixelIndex[0].
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;

class AlphaRowDecoder extends BitPackedDecoder {
    protected final int bytesPerPixel;

    public AlphaRowDecoder(int bitsPerPixel, int width, int height, Rectangle2 bounds) {
        super(bitsPerPixel, width, height, bounds.copy());
        // Pixel stride in bytes. Integer division drops leftover bits, so 40 bits gives 5.
        this.bytesPerPixel = bitsPerPixel / 8;
    }

    @Override
    protected void decodeRun(int[] pixels, int[] pixelIndex, byte[] data, int offset, int bitOffset, int count) {
        int pos = offset;
        for (int i = 0; i < count; i++) {
            byte alpha = data[pos + 4];
            // A zero alpha writes 0 directly, which keeps the 255/alpha division below from
            // running with a zero divisor.
            if (alpha == 0) {
                pixels[pixelIndex[0]] = 0;
            } else {
                double d = 255.0d / (alpha & 255);
                int cyan = data[pos] & 255;
                int magenta = data[pos + 1] & 255;
                int yellow = data[pos + 2] & 255;
                int black = data[pos + 3] & 255;
                int red = (int) (255.0d * d * (1.0d - (cyan / 255.0d)) * (1.0d - (black / 255.0d)));
                int green = (int) (255.0d * d * (1.0d - (magenta / 255.0d)) * (1.0d - (black / 255.0d)));
                int blue = (int) (255.0d * d * (1.0d - (yellow / 255.0d)) * (1.0d - (black / 255.0d)));
                // Scaling by d can push a channel past 255. For example, alpha 128 with C and K at
                // 0 gives d near 1.99 and red near 508, which is clamped here to 255.
                if (red > 255) {
                    red = 255;
                }
                if (green > 255) {
                    green = 255;
                }
                if (blue > 255) {
                    blue = 255;
                }
                pixels[pixelIndex[0]] = ColorUtils.toArgb(ColorUtils.argb(alpha & 255, red, green, blue));
            }
            pixelIndex[0] = pixelIndex[0] + 1;
            pos += this.bytesPerPixel;
        }
    }
}
