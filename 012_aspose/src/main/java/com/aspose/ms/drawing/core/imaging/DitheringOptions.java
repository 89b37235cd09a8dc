/*
 * Holds caller-set dithering settings: a colour key, a bit depth and an optional palette.
 */
package com.aspose.ms.drawing.core.imaging;

import com.aspose.ms.drawing.core.ImageSource;
import com.aspose.slides.internal.system.ArgumentException2;

public class DitheringOptions {
    private int colorKey;
    /**
     * Defaults to 1. The setter accepts only 1, 4 or 8, the depths the ditherers build default
     * palettes for, and throws otherwise.
     */
    private int bitsPerPixel = 1;
    private ImageSource palette;

    public int getColorKey() {
        return colorKey;
    }

    public void setColorKey(int colorKey) {
        this.colorKey = colorKey;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public void setBitsPerPixel(int bitsPerPixel) {
        if (bitsPerPixel != 1 && bitsPerPixel != 4 && bitsPerPixel != 8) {
            throw new ArgumentException2();
        }
        this.bitsPerPixel = bitsPerPixel;
    }

    public ImageSource getPalette() {
        return palette;
    }

    public void setPalette(ImageSource palette) {
        this.palette = palette;
    }
}
