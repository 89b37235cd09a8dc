/*
 * Mutable holder for a width, a bit depth and a palette; only the bit depth is checked.
 */
package com.aspose.ms.imaging.palette.dithering;

import com.aspose.ms.palette.Palette;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;

public class PaletteSettings {
    private int width;
    private int bitsPerPixel = 1;
    private Palette palette;

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public void setBitsPerPixel(int bits) {
        // Only 1, 4 or 8 is accepted; any other value throws and keeps the old value, which starts
        // at 1.
        if (bits != 1 && bits != 4 && bits != 8) {
            throw new NotOverriddenException();
        }
        bitsPerPixel = bits;
    }

    public Palette getPalette() {
        return palette;
    }


    public void setPalette(Palette palette) {
        this.palette = palette;
    }
}
