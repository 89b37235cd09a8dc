/*
 * Describes a pixel layout by its per-channel bit depths, total bits per pixel and a color model
 * code, and is built only through the static factories. The constructor turns the name and depths
 * into a description string, and equals, hashCode and toString all work from that string alone.
 * Two formats therefore compare by name and depths, whatever their codes. For example,
 * createRgb24Bpp and createRgb24BppAlt share depths and bit count but carry different codes and
 * names.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.compat.net.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class PixelFormat {
    // Color model code set by the factory methods below
    private final int pixelFormat;

    /**
     * Holds one entry per channel, so its length is the channel count; the array passed to the
     * constructor is stored as it is.
     */
    private final int[] channelBitDepths;

    /**
     * Each factory passes this value in rather than having it summed from the depths, though every
     * factory keeps it equal to that sum, e.g. 8+8+8 = 24.
     */
    private final int bitsPerPixel;

    private String description;

    private PixelFormat(int[] channelBitDepths, int bitsPerPixel, int pixelFormat, String formatName) {
        this.pixelFormat = pixelFormat;
        this.channelBitDepths = channelBitDepths;
        this.bitsPerPixel = bitsPerPixel;

        // Build description string
        this.description = Strings.concat(this.description, Strings.concatPair(formatName, ", used channels: "));
        // Depths are joined with commas and none after the last, so three 8-bit channels add
        // "8,8,8".
        for (int i = 0; i < this.channelBitDepths.length; i++) {
            this.description = Strings.append(this.description, TypeCast.asString(Integer.valueOf(this.channelBitDepths[i])));
            if (i < this.channelBitDepths.length - 1) {
                this.description = Strings.append(this.description, TypeCast.asString(Character.valueOf(',')));
            }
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

    public int getPixelFormat() {
        return pixelFormat;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public int getChannelCount() {
        return channelBitDepths.length;
    }

    public static PixelFormat createYCbCr() {
        return new PixelFormat(new int[] { 8, 8, 8 }, 24, 3, "YCbCr");
    }

    public static PixelFormat createGrayscale() {
        return new PixelFormat(new int[] { 8 }, 8, 0, "Grayscale");
    }

    public static PixelFormat createYccK() {
        return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, 5, "YCCK");
    }

    public static PixelFormat createRgba32Bpp() {
        return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, 2, "RGBA32Bpp");
    }

    public static PixelFormat createRgb24BppAlt() {
        return new PixelFormat(new int[] { 8, 8, 8 }, 24, 2, "RGB24Bpp");
    }

    public static PixelFormat createGrayscaleAlpha16Bpp() {
        return new PixelFormat(new int[] { 8, 8 }, 16, 0, "GrayscaleAlpha16Bpp");
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (TypeCast.isOfType(obj, PixelFormat.class)) {
            // Only the description is compared; the code and bits per pixel are not looked at
            // directly.
            result = Strings.equals(((PixelFormat) obj).description, description);
        }
        return result;
    }

    @Override
    public int hashCode() {
        return description.hashCode();
    }

    @Override
    public String toString() {
        return description;
    }
}
