/*
 * Groups a bit depth, a level count and a color palette behind plain getters for dithering code to
 * read.
 */
package com.aspose.email.internal.dither;

import com.aspose.email.internal.imaging.ColorPalette;

public class DitherParams {
    private int bits;
    private int levels;
    private ColorPalette quantizer;

    public int getBits() {
        return bits;
    }

    public int getLevels() {
        return levels;
    }

    public ColorPalette getQuantizer() {
        return quantizer;
    }

}
