/*
 * Holds integer pixel-format codes and single-bit flag values, and registers them with the enum
 * registry when the class is first initialised. Each helper maps a format code through an
 * exact-value switch. getCategory gives bits per channel, getChannelCount gives the number of
 * components, and getChannelMasks gives the channel bit masks. Because the switches match whole
 * values only, a code that is not one of the listed constants falls to the default case. The
 * defaults are 0 for the two counts and the four-mask layout for the masks.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Pixel format constants and helpers.
 */
public final class PixelFormats {
    /**
     * The flag constants are single bits from bit 16 (0x10000) to bit 21 (0x200000), tested with
     * hasFlag.
     */
    public static final int FLAG_BIT18 = 0x40000;
    public static final int FLAG_BIT21 = 0x200000;
    public static final int FLAG_NONE = 0;
    public static final int FLAG_BIT20 = 0x100000;
    /**
     * The format codes are compared as opaque whole values by the switches below and are not
     * combined with the flags anywhere in the shown code.
     */
    public static final int FORMAT_16BPP_ARGB1555 = 397319;
    public static final int FORMAT_16BPP_GRAYSCALE = 1052676;
    public static final int FORMAT_16BPP_RGB555 = 135173;
    public static final int FORMAT_16BPP_RGB565 = 135174;
    public static final int FORMAT_1BPP_INDEXED = 196865;
    public static final int FORMAT_24BPP_RGB = 137224;
    public static final int FORMAT_32BPP_ARGB = 2498570;
    public static final int FORMAT_32BPP_PARGB = 925707;
    public static final int FORMAT_32BPP_RGB = 139273;
    public static final int FORMAT_48BPP_RGB = 1060876;
    public static final int FORMAT_4BPP_INDEXED = 197634;
    public static final int FORMAT_64BPP_ARGB = 3424269;
    public static final int FORMAT_64BPP_PARGB = 1851406;
    public static final int FORMAT_8BPP_INDEXED = 198659;
    public static final int FLAG_BIT17 = 0x20000;
    public static final int FLAG_BIT16 = 0x10000;
    public static final int INDEX_LIMIT = 15;
    public static final int FLAG_BIT19 = 0x80000;
    public static final int FORMAT_UNDEFINED = 0;

    // Registers the constants with the enum registry
    static {
        // The registration runs once, when the class is first initialised.
        EnumBase.register(new PixelFormatsEnum(PixelFormats.class, Integer.class));
    }

    /**
     * Indicates whether the specified format has the flag.
     *
     * @param format Pixel format.
     * @param flag   Flag to examine.
     * @return Result.
     */
    public static boolean hasFlag(int format, int flag) {
        // This returns true if any bit of flag is set in format. FLAG_NONE (0) therefore always
        // gives false, and a combined flag of 0x30000 matches a format that has only bit 17 set.
        return (format & flag) != 0;
    }

    /**
     * Gets the bits per channel of the specified pixel format.
     *
     * @param format Pixel format.
     * @return Result.
     */
    public static int getCategory(int format) {
        // Formats that are not listed, including FORMAT_UNDEFINED, return 0 bits per channel.
        switch (format) {
            case FORMAT_16BPP_RGB555:
            case FORMAT_16BPP_RGB565:
            case FORMAT_24BPP_RGB:
            case FORMAT_32BPP_RGB:
            case FORMAT_16BPP_ARGB1555:
            case FORMAT_32BPP_PARGB:
            case FORMAT_16BPP_GRAYSCALE:
            case FORMAT_32BPP_ARGB:
                return 8;
            case FORMAT_1BPP_INDEXED:
                return 1;
            case FORMAT_4BPP_INDEXED:
                return 4;
            case FORMAT_8BPP_INDEXED:
                return 8;
            case FORMAT_48BPP_RGB:
            case FORMAT_64BPP_PARGB:
            case FORMAT_64BPP_ARGB:
                return 16;
            default:
                return 0;
        }
    }

    /**
     * Gets the number of components used in an image.
     *
     * @param format Pixel format.
     * @return Result.
     */
    public static int getChannelCount(int format) {
        // Formats that are not listed return 0 components. The three indexed formats and grayscale
        // count as one component.
        switch (format) {
            case FORMAT_16BPP_RGB555:
            case FORMAT_16BPP_RGB565:
            case FORMAT_48BPP_RGB:
                return 3;
            case FORMAT_24BPP_RGB:
            case FORMAT_32BPP_RGB:
            case FORMAT_16BPP_ARGB1555:
            case FORMAT_32BPP_PARGB:
            case FORMAT_64BPP_PARGB:
            case FORMAT_32BPP_ARGB:
            case FORMAT_64BPP_ARGB:
                return 4;
            case FORMAT_1BPP_INDEXED:
            case FORMAT_4BPP_INDEXED:
            case FORMAT_8BPP_INDEXED:
            case FORMAT_16BPP_GRAYSCALE:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Gets color channel masks according to the pixel format.
     *
     * @param format Pixel format.
     * @return Result array with RGB and Alpha masks.
     */
    public static int[] getChannelMasks(int format) {
        // Masks are ordered red, green, blue, then alpha when there is one; indexed formats and
        // grayscale return a single mask. For RGB565, red takes the top 5 bits (0xf800), green the
        // middle 6 bits (0x07e0) and blue the low 5 bits (0x001f).
        switch (format) {
            case FORMAT_16BPP_RGB555:
                return new int[] {0x7c00, 0x03e0, 0x001f};
            case FORMAT_16BPP_RGB565:
                return new int[] {0xf800, 0x07e0, 0x001f};
            case FORMAT_24BPP_RGB:
                return new int[] {0xff0000, 0x0ff00, 0x00ff};
            case FORMAT_32BPP_RGB:
                // The literal 0x0ff000000 fits in an int as 0xff000000, which is a negative value,
                // so callers must treat the masks as unsigned bit patterns.
                return new int[] {0xff0000, 0x0ff00, 0x00ff, 0x0ff000000};
            case FORMAT_1BPP_INDEXED:
                return new int[] {0x01};
            case FORMAT_4BPP_INDEXED:
                return new int[] {0x0f};
            case FORMAT_8BPP_INDEXED:
                return new int[] {0xff};
            case FORMAT_16BPP_ARGB1555:
                return new int[] {0x7c00, 0x03e0, 0x001f, 0x8000};
            case FORMAT_32BPP_PARGB:
                return new int[] {0xff0000, 0x0ff00, 0x00ff, 0x0ff000000};
            case FORMAT_16BPP_GRAYSCALE:
                return new int[] {0xffff};
            case FORMAT_32BPP_ARGB:
                return new int[] {0xff0000, 0x0ff00, 0x00ff, 0x0ff000000};
            default:
                // An unknown format gets the four-mask layout rather than an empty array, so a
                // caller cannot use this method to detect an unknown format.
                return new int[] {0xff0000, 0x0ff00, 0x00ff, 0x0ff000000};
        }
    }
}
