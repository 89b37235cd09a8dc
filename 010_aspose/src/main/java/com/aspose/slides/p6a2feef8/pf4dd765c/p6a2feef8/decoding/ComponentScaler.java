/*
 * Helpers for subclasses that widen small integer samples to the 0–255 range. Each helper rewrites
 * the given array in place and returns that same array.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.decoding;

import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.RasterImage;
import com.aspose.slides.drawing.engine.graphics.codec.RenderOptions;

abstract class ComponentScaler extends RasterDecoder {

    protected ComponentScaler(Bitmap image, RenderOptions options, RasterImage source) {
        super(image, options, source);
    }

    /**
     * Repeats the top bits in the low bits, so 0 maps to 0 and 31 maps to 248 | 7 = 255.
     */
    protected int[] expand5Bit(int[] samples) {
        for (int i = 0; i < samples.length; i++)
            samples[i] = samples[i] << 3 | samples[i] / 4;
        return samples;
    }

    /**
     * Same bit repetition for 6-bit values: 63 becomes 252 | 3 = 255.
     */
    protected int[] expand6Bit(int[] samples) {
        for (int i = 0; i < samples.length; i++)
            samples[i] = samples[i] << 2 | samples[i] / 16;
        return samples;
    }

    /**
     * Meant for 0/1 samples: 1 becomes 255. Larger inputs exceed 255.
     */
    protected int[] scaleTo255(int[] samples) {
        for (int i = 0; i < samples.length; i++)
            samples[i] = samples[i] * 255;
        return samples;
    }

}
