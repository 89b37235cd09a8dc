/*
 * Describes a pixel layout by its per-channel bit sizes, total bits per pixel, an integer color
 * type and a text label, with each preset built by its own static factory. The constructor folds
 * the label and the channel sizes into one description string, and that string alone drives
 * equals, hashCode and toString.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class ColorModel2  {
    /**
     * R8G8B8A8 : 32-bits
     */
    public static ColorModel2 rgb32Bpp() {
        return new ColorModel2(new int[] {
                8, 8, 8, 8 }, 32, 1, "Rgb32Bpp");
    }

    /**
     * C:8, M:8, Y:8, K:8 : 32-bits
     */
    public static ColorModel2 cmyk() {
        return new ColorModel2(new int[] {
                8, 8, 8, 8 }, 32, 4, "CMYK");
    }

    /**
     * R8G8B8 : 24-bits
     */
    public static ColorModel2 rgb24Bpp() {
        return new ColorModel2(new int[] {
                8, 8, 8 }, 24, 1, "Rgb24Bpp");
    }

    /**
     * I8
     */
    public static ColorModel2 rgbIndexed8Bpp() {
        return new ColorModel2(new int[] {
                8 }, 8, 1, "RgbIndexed8Bpp");
    }

    /**
     * Index : 1-bits
     */
    public static ColorModel2 rgbIndexed1Bpp() {
        return new ColorModel2(new int[] {
                1 }, 1, 1, "RgbIndexed1Bpp");
    }

    /**
     * Gets the color type.
     */
    public int getColorType() {
        return this.colorType;
    }

    /**
     * Get bits per pixel.
     */
    public int getBitsPerPixel() {
        return this.bitsPerPixel;
    }

    /**
     * Get channel count.
     */
    public int getChannelCount() {
        // The count is the length of the size array, so cmyk gives 4, grayscaleAlpha16Bpp gives 2
        // and grayscale gives 1.
        return this.channelSizes.length;
    }

    /**
     * Y:8, Cb:8, Cr:8 : 24-bits
     */
    public static ColorModel2 yCbCr() {
        return new ColorModel2(new int[] {
                8, 8, 8 }, 24, 3, "YCbCr");
    }

    /**
     * Y:8 : 8-bits
     */
    public static ColorModel2 grayscale() {
        return new ColorModel2(new int[] {
                8 }, 8, 0, "Grayscale");
    }

    /**
     * YCCK
     */
    public static ColorModel2 ycck() {
        return new ColorModel2(new int[] {
                8, 8, 8, 8 }, 32, 5, "YCCK");
    }

    /**
     * Bits of each channel, in order. Each factory passes a fresh array, so no two instances share
     * one.
     */
    private final int[] channelSizes;

    private final int bitsPerPixel;
    /**
     * Integer tag set by each factory. Several presets share a value: rgba32Bpp and rgb24BppAlt
     * both use 2, and grayscale and grayscaleAlpha16Bpp both use 0. It therefore does not tell
     * presets apart.
     */
    private final int colorType;
    /**
     * Built once in the constructor and used afterwards as the identity of the model.
     */
    private String description;

    private ColorModel2(int[] channelSizes, int bitsPerPixel, int colorType, String description) {
        this.colorType = colorType;

        this.channelSizes = channelSizes;
        this.bitsPerPixel = bitsPerPixel;

        this.description = StringHelper.concat(this.description,
                StringHelper.concatArray(new String[] { description, ", used channels: " }));

        // Each size is appended with a comma between neighbours and none after the last, so the
        // array {8, 8, 8} adds 8,8,8.
        for (int index = 0; index < this.channelSizes.length; index++) {
            this.description = StringHelper.concatInt(this.description, this.channelSizes[index]);
            if (index < this.channelSizes.length - 1) {
                this.description = StringHelper.concatChar(this.description, ',');
            }
        }
    }

    /**
     * R8G8B8A8 : 32-bits
     */
    public static ColorModel2 rgba32Bpp() {
        return new ColorModel2(new int[] {
                8, 8, 8, 8 }, 32, 2, "RGBA32Bpp");
    }

    public static ColorModel2 rgb24BppAlt() {
        return new ColorModel2(new int[] {
                8, 8, 8 }, 24, 2, "RGB24Bpp");
    }

    public static ColorModel2 grayscaleAlpha16Bpp() {
        return new ColorModel2(new int[] {
                8, 8 }, 16, 0, "GrayscaleAlpha16Bpp");
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if (TypeHelper.IsInstance(obj, ColorModel2.class)) {
            // Only descriptions are compared. Models with the same label and channel sizes are
            // therefore equal even if their bits per pixel or color type differ.
            result = StringHelper.equals(((ColorModel2) obj).description, description);
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Hashing the same string that equals compares gives equal models equal hash codes.
        return description.hashCode();
    }

    @Override
    public String toString() {
        return this.description;
    }
}
