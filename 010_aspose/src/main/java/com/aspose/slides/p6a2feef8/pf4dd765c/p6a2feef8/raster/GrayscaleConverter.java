/*
 * Reduces each pixel to one output value for a grayscale target, reusing PixelConverter's row loop
 * and overriding only convertPixel. Sources with one band are copied unchanged; sources with more
 * bands become 0 or 1 by thresholding the mean of their first three channels.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.raster;

import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.imaging.internal.imaging.RenderOptions;

public class GrayscaleConverter extends PixelConverter {

    private int bandCount;
    private final double redWeight = 0.212655;
    private final double greenWeight = 0.715158;
    private final double blueWeight = 0.072187;

    public GrayscaleConverter(Bitmap bitmap, RenderOptions options) {
        super(bitmap, options);
        // Read once from the source raster; it chooses the convertPixel branch for every pixel.
        this.bandCount = getRaster().getNumBands();
    }

    @Override
    protected void convertPixel(int[] src, int[] dst, int numBands, int dstX, int srcX) {
        if (bandCount == 1) {
            dst[dstX] = src[srcX];
        } else {
            // Thresholds the average brightness to a single bit
            final float brightness = (src[srcX] + src[srcX + 1] + src[srcX + 2]) / 3f;
            // Example: (200, 100, 60) averages 120 and gives 0, while an average of 127.3 already
            // gives 1.
            dst[dstX] = brightness > 127 ? 1 : 0;
        }
    }

    private double toLinear(int colorValue) {
        final double value = colorValue / 255d;
        return (value <= 0.04045) ? (value / 12.92) : Math.pow((value + 0.055) / 1.055, 2.4);
    }

    private int toSrgb(double c) {
        double v = c <= 0.0031308 ? 12.92 * c : 1.055 * Math.pow(c, 1 / 2.4) - 0.055;
        return (int) (v * 255d + 0.5);
    }

    private int luminance(int r, int g, int b) {
        return toSrgb(
                redWeight * toLinear(r) +
                        greenWeight * toLinear(g) +
                        blueWeight * toLinear(b)
        );
    }
}
