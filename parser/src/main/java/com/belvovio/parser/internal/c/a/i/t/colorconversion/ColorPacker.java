/*
 * Converts between 8-bit RGB channels and 15- or 16-bit packed colors, rounding to nearest in both
 * directions. pack writes the 5-5-5 layout with blue lowest.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

public final class ColorPacker {
    public static void unpack555(int value, Rgb color) {
        assert color != null;

        int tmp;
        // A remainder above 15 rounds up: field 16 gives 4080 / 31 = 131 remainder 19, so 132.
        color.red = (tmp = (((value & 0x7C00) >> 10) * 255)) / 31 + ((tmp % 31) > 15 ? 1 : 0);
        color.green = (tmp = (((value & 0x03E0) >> 5) * 255)) / 31 + ((tmp % 31) > 15 ? 1 : 0);
        color.blue = (tmp = ((value & 0x001F) * 255)) / 31 + ((tmp % 31) > 15 ? 1 : 0);
    }

    public static void unpack565(int value, Rgb color) {
        assert color != null;

        int tmp;
        color.red = (tmp = (((value & 0xF800) >> 11) * 255)) / 31 + ((tmp % 31) > 15 ? 1 : 0);
        // Green has 6 bits here, so it scales by 63 with a threshold of 31.
        color.green = (tmp = (((value & 0x07E0) >> 5) * 255)) / 63 + ((tmp % 63) > 31 ? 1 : 0);
        color.blue = (tmp = ((value & 0x001F) * 255)) / 31 + ((tmp % 31) > 15 ? 1 : 0);
    }

    public static int pack(int r, int g, int b) {
        return (channelBits(b, 0) | channelBits(g, 5)) | channelBits(r, 10);
    }

    public static int packBytes(byte r, byte g, byte b) {
        return pack((int) r & 0xff, g & 0xff, b & 0xff);
    }

    private static int channelBits(int val, int shift) {
        int tmp = (val * 31);
        // For example, 128 gives 3968 / 255 = 15 remainder 143, which rounds up to 16. Values
        // outside 0..255 wrap through the 0x1F mask.
        return ((tmp / 255 + ((tmp % 255) > 127 ? 1 : 0)) & 0x1F) << shift;
    }

    private ColorPacker() {
    }

    static class Rgb {
        int red;

        int green;

        int blue;
    }
}
