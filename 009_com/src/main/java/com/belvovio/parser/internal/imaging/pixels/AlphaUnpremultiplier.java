package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

/**
 * AlphaUnpremultiplier — scales the color channels of ARGB pixels by their alpha.
 * Each R/G/B channel becomes channel * alpha / 255.
 */
public class AlphaUnpremultiplier implements PixelSink {

    private final PixelSink inner;

    public AlphaUnpremultiplier(PixelSink inner) {
        this.inner = inner;
    }

    @Override
    public void write(Rectangle2 rect, int[] pixels, Point2 start, Point2 end) {
        // The inner sink gets the pixels before scaling. The array is then changed in place, so
        // whoever holds it afterward sees the scaled values.
        inner.write(rect, pixels, start, end);

        // Scale every pixel that is not fully opaque
        for (int i = 0; i < pixels.length; i++) {
            // The long mask clears the sign-extended high bits, so only the alpha byte is
            // compared. Pixels with alpha 255 are left untouched.
            if ((pixels[i] & 0xFF000000L) != 0xFF000000L) {
                pixels[i] = unpremultiply(pixels[i]);
            }
        }
    }

    /**
     * Scales the color channels of an ARGB pixel by its alpha.
     *
     * Edge cases:
     * - α = 255 (fully opaque): no change
     * - α = 0 (fully transparent): returns 0x00000000
     *
     * @param premul ARGB pixel
     * @return ARGB pixel with channels multiplied by α / 255
     */
    public static int unpremultiply(int premul) {
        // Shifting the unsigned long view keeps sign bits out, so a is always in 0..255.
        int a = (int)(((premul & 0xFFFFFFFFL) >> 24)  & 0xFFFFFFFFL);                    // alpha
        if (a == 255) return premul;                  // fully opaque — nothing to scale
        if (a == 0)   return 0x00000000;              // fully transparent

        int r = (int)(((premul & 0xFFFFFFFFL) >> 16) & 0xFF & 0xFFFFFFFFL);
        int g = (int)(((premul & 0xFFFFFFFFL) >> 8)  & 0xFF & 0xFFFFFFFFL);
        int b =  premul        & 0xFF;

        r = scaleChannel(r, a);
        g = scaleChannel(g, a);
        b = scaleChannel(b, a);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public static int scaleChannel(int channel, int alpha) {
        // round(channel * α / 255) using integer math
        int scaled = channel * alpha + 128;
        // Addition binds tighter than the shift, so this is (scaled + (scaled >> 8)) >> 8. For
        // example, channel 255 and alpha 128 give scaled = 32768, then 32896 >> 8 = 128.
        return scaled + (scaled >> 8) >> 8;
    }
}
