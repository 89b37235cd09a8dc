/*
 * Describes a pixel layout by a color model code, a bit depth for each channel and a total bits
 * per pixel, and can only be built through the static factories, each of which hands the private
 * constructor a fresh depth array. The constructor turns the factory label and the depths into a
 * descriptive name. That name alone drives equality, hashing and toString, so two instances are
 * equal exactly when their names match, whatever their other fields hold.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.shared.engine.imaging.helpers.NumericConverter;

public class PixelFormat {

    private final int colorModel;
    private final int[] channelBitDepths;
    private final int bitsPerPixel;
    private String name;

    private PixelFormat(int[] channelBitDepths, int bitsPerPixel, int colorModel, String name) {
        this.colorModel = colorModel;
        this.channelBitDepths = channelBitDepths;
        this.bitsPerPixel = bitsPerPixel;

        // Adds the factory label and the text ", used channels: " to the name ahead of the depth
        // list.
        this.name = InternalStrings.concat(this.name, InternalStrings.concatAll(new String[] { name, ", used channels: " }));

        // Joins the depths with commas and no trailing comma: {8, 8, 8} appends 8,8,8 and {1}
        // appends 1.
        for (int i = 0; i < this.channelBitDepths.length; i++) {
            this.name = InternalStrings.concat(this.name, NumericConverter.toStringInt(this.channelBitDepths[i]));
            if (i < this.channelBitDepths.length - 1)
                this.name = InternalStrings.concat(this.name, NumericConverter.toStringChar(','));
        }
    }

    public static PixelFormat createRgb32Bpp() {
        return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, 1, "Rgb32Bpp");
    }

    public static PixelFormat createCmyk() {
        return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, 4, "CMYK");
    }

    public static PixelFormat createRgb24Bpp() {
        return new PixelFormat(new int[] { 8, 8, 8 }, 24, 1, "Rgb24Bpp");
    }

    public static PixelFormat createRgbIndexed8Bpp() {
        return new PixelFormat(new int[] { 8 }, 8, 1, "RgbIndexed8Bpp");
    }

    public static PixelFormat createRgbIndexed1Bpp() {
        return new PixelFormat(new int[] { 1 }, 1, 1, "RgbIndexed1Bpp");
    }

    public int getColorModel() {
        return colorModel;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    /**
     * Counts channels from the depth array, so createGrayscaleAlpha16Bpp reports 2 and
     * createRgbIndexed8Bpp reports 1.
     */
    public int getChannelCount() {
        return channelBitDepths.length;
    }

    public static PixelFormat createYCbCr() {
        return new PixelFormat(new int[] { 8, 8, 8 }, 24, 3, "YCbCr");
    }

    public static PixelFormat createGrayscale() {
        return new PixelFormat(new int[] { 8 }, 8, 0, "Grayscale");
    }

    public static PixelFormat createYCCK() {
        return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, 5, "YCCK");
    }

    public static PixelFormat createRgba32Bpp() {
        return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, 2, "RGBA32Bpp");
    }

    public static PixelFormat createRgb24BppAlternate() {
        return new PixelFormat(new int[] { 8, 8, 8 }, 24, 2, "RGB24Bpp");
    }

    public static PixelFormat createGrayscaleAlpha16Bpp() {
        return new PixelFormat(new int[] { 8, 8 }, 16, 0, "GrayscaleAlpha16Bpp");
    }

    /**
     * Only the names are compared, so colorModel and bitsPerPixel affect equality only through
     * what the label and depths in the name reflect.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (NumericConverter.isInstance(obj, PixelFormat.class)) {
            result = InternalStrings.equalsNullSafe(((PixelFormat)obj).name, this.name);
        }
        return result;
    }

    /**
     * Hashes the same name that equals compares, so equal formats share a hash code.
     */
    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
