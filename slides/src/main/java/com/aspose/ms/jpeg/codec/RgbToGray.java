/*
 * Reduces packed RGB pixels to one luminance plane at index 1 of a Limits.TenLimit-sized array. It
 * weights red, green and blue by 0.299, 0.587 and 0.114, then clamps and truncates. Pure red
 * 0xFF0000 gives 76.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.Limits;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

class RgbToGray extends PlaneSplitter {
    @Override
    public int getComponentCount() {
        return 1;
    }

    @Override
    public short[][] split(int[] pixels) {
        short[][] components = new short[Limits.TenLimit][];
        components[1] = new short[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            components[1][i] = (short) (int) MathHelper
                    .max(0.0,
                            MathHelper.min(255.0,
                                    0.299 * ((pixel >> 16) & 0xFF) + 0.587 * ((pixel >> 8) & 0xFF) + 0.114
                                            * (pixel & 0xFF)));
        }
        return components;
    }
}
