/*
 * Converts a span of packed ARGB ints into four bytes per pixel in C, M, Y, K order. It does this
 * either by direct arithmetic or through a profile-based color transform. Alpha is ignored in
 * both.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.c.a.s.internal.color.ColorTransform;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.c.a.s.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;

/**
 * Helps converting image data to different color spaces.
 */
public class PixelConverter {
    /**
     * Converts ARGB array to CMYK.
     *
     * @param data   Source array.
     * @param index  First pixel.
     * @param length Length.
     * @return CMYK array.
     */
    public static byte[] toCmyk(int[] data, int index, int length) {
        // A span that runs past the end of the array is cut short at data.length.
        int maxIndex = MathUtil.min(index + length, data.length);

        // Shifting left by 2 allots four output bytes per pixel.
        byte[] result = new byte[(maxIndex - index) << 2];
        for (int i = index, d = 0; i < maxIndex; i++) {
            int blue = data[i] & 0xFF;
            int green = (data[i] >> 8) & 0xFF;
            int red = (data[i] >> 16) & 0xFF;

            // k is 255 minus the largest channel, so the brightest channel sets the black level.
            int k = MathUtil.min(MathUtil.min(255 - blue, 255 - green), 255 - red);

            // For pure black, k is 255 and view would be 0, so this branch avoids a division by
            // zero. Example: red 255, green 128, blue 0 gives k 0 and view 255, so C is 0, M 127,
            // Y 255 and K 0.
            if (k < 255) {
                int view = 255 - k;

                result[d++] = (byte) (255 * (view - red) / view);
                result[d++] = (byte) (255 * (view - green) / view);
                result[d++] = (byte) (255 * (view - blue) / view);
                result[d++] = (byte) k;
            } else {
                result[d++] = (byte) 0;
                result[d++] = (byte) 0;
                result[d++] = (byte) 0;
                result[d++] = (byte) k;
            }
        }

        return result;
    }

    public static byte[] toCmykWithProfiles(int[] data, int index, int length, BaseStream outProfile, BaseStream inProfile) {
        ColorTransform cmsTransform = new ColorTransform(outProfile, inProfile);

        double[] rgb = new double[3];
        double[] cmyk = new double[4];

        int maxIndex = MathUtil.min(index + length, data.length);

        byte[] result = new byte[(maxIndex - index) << 2];
        for (int i = index, d = 0; i < maxIndex; i++) {
            // Channels are scaled to 0..1 in red, green, blue order before the transform, and its
            // four outputs are scaled back up by 255.
            rgb[0] = (data[i] >> 16 & 0xFF) / 255d;
            rgb[1] = (data[i] >> 8 & 0xFF) / 255d;
            rgb[2] = (data[i] & 0xFF) / 255d;

            cmsTransform.transform(rgb, cmyk);

            result[d++] = TypeHelper.toByte(cmyk[0] * 255d, 14);
            result[d++] = TypeHelper.toByte(cmyk[1] * 255d, 14);
            result[d++] = TypeHelper.toByte(cmyk[2] * 255d, 14);
            result[d++] = TypeHelper.toByte(cmyk[3] * 255d, 14);
        }

        return result;
    }
}
