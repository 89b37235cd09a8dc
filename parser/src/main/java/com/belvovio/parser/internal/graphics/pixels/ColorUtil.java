/*
 * Converts packed 32-bit ARGB colours to and from the 16-bit 1555, 555 and 565 layouts, and gives
 * the channel bit masks for a pixel format code.
 */
package com.belvovio.parser.internal.graphics.pixels;

public class ColorUtil
{
    /**
     * Keeps the top 5 bits of each channel, with bit 31 as the alpha bit: 0xFF336699 gives 0x8000
     * | 6<<10 | 12<<5 | 19 = 0x9993.
     */
    public static int argbToArgb1555(int color)
    {
        return color >> 16 & 0x8000 | color >> 9 & 0x7C00 | color >> 6 & 0x3E0 | color >> 3 & 0x1F;
    }

    public static int argb1555ToArgb(int color)
    {
        // Shifting left by 3 and OR-ing in the top 3 bits spreads 5 bits over the full 0 to 255
        // range: 31 becomes 255 and 6 becomes 49.
        int i = (color >> 10 & 0x1F) << 3;
        i |= i >> 5;

        int j = (color >> 5 & 0x1F) << 3;
        j |= j >> 5;

        int k = (color & 0x1F) << 3;
        k |= k >> 5;

        // A set alpha bit gives 255; a clear one gives 0.
        return ((color >> 15 & 0x1) == 1 ? 255 : 0) << 24 | i << 16 | j << 8 | k;
    }

    public static int toRgb555(int color)
    {
        return color >> 9 & 0x7C00 | color >> 6 & 0x3E0 | color >> 3 & 0x1F;
    }

    public static int rgb555ToArgb(int color)
    {
        int i = (color >> 10 & 0x1F) << 3;
        i |= i >> 5;

        int j = (color >> 5 & 0x1F) << 3;
        j |= j >> 5;

        int k = (color & 0x1F) << 3;
        k |= k >> 5;

        return 0xFF000000 | i << 16 | j << 8 | k;
    }

    public static int toRgb565(int color)
    {
        return color >> 8 & 0xF800 | color >> 5 & 0x7E0 | color >> 3 & 0x1F;
    }

    public static int rgb565ToArgb(int color)
    {
        int i = (color >> 11 & 0x1F) << 3;
        i |= i >> 5;

        // Green has 6 bits, so it shifts by 2 and copies in its top 2 bits: 63 becomes 255.
        int j = (color >> 5 & 0x3F) << 2;
        j |= j >> 6;

        int k = (color & 0x1F) << 3;
        k |= k >> 5;

        return 0xFF000000 | i << 16 | j << 8 | k;
    }


    /**
     * Formats that are not listed get the same four 8-bit masks as 139273.
     */
    public static int[] getBitMasks(int pixelFormat)
    {
        switch (pixelFormat)
        {

            case 135173:
                return new int[]{31744, 992, 31};
            case 135174:
                return new int[]{63488, 2016, 31};
            case 137224:
                return new int[]{16711680, 65280, 255};


            case 197634:
                return new int[]{15};
            case 198659:
                return new int[]{255};
            case 925707:
                return new int[]{16711680, 65280, 255, -16777216};

            case 397319:
                return new int[]{31744, 992, 31, 32768};
            case 139273:
                return new int[]{16711680, 65280, 255, -16777216};

            case 1052676:
                return new int[]{65535};
            case 196865:
                return new int[]{1};
            case 2498570:
                return new int[]{16711680, 65280, 255, -16777216};

            default:
                return new int[]{16711680, 65280, 255, -16777216};
        }
    }
}
