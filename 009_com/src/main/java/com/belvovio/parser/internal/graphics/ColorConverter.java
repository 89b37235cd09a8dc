/*
 * Converts packed int pixels into 4 bytes per pixel, either with a fixed CMYK formula or through a
 * ColorTransformer built from two profile streams.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.graphics.imaging.color.ColorTransformer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.io2.Stream;

public final class ColorConverter {
    /**
     * The range stops at the array end. If offset lies past that end, the buffer size is negative
     * and the allocation throws.
     */
    public static byte[] toCmyk(int[] array, int offset, int count) {
        int endIndex = MathHelper.min(offset + count, array.length);
        byte[] cmyk = new byte[4 * (endIndex - offset)];
        int cmykIndex = 0;
        for (int index = offset; index < endIndex; index++) {
            int r = array[index] & 255;
            int g = array[index] >> 8 & 255;
            int b = array[index] >> 16 & 255;
            // Example: bits 0-7 = 255, 8-15 = 128 and 16-23 = 0 give k = 0 and divisor 255,
            // producing 255, 127, 0, 0. Bits 16-23 feed the first output byte.
            int k = MathHelper.min(MathHelper.min(255 - r, 255 - g), 255 - b);
            // For k = 255 (all three channels 0) the divisor would be 0, so the first three bytes
            // are written as 0 instead.
            if (k < 255) {
                int divisor = 255 - k;
                cmyk[cmykIndex++] = (byte)(255 * (divisor - b) / divisor);
                cmyk[cmykIndex++] = (byte)(255 * (divisor - g) / divisor);
                cmyk[cmykIndex++] = (byte)(255 * (divisor - r) / divisor);
                cmyk[cmykIndex++] = (byte)k;
            } else {
                cmyk[cmykIndex++] = 0;
                cmyk[cmykIndex++] = 0;
                cmyk[cmykIndex++] = 0;
                cmyk[cmykIndex++] = (byte)k;
            }
        }
        return cmyk;
    }

    /**
     * Reads bits 16-23, 8-15 and 0-7 as three inputs in 0..1. Each of the four outputs is scaled
     * by 255 and clamped into a byte.
     */
    public static byte[] applyTransform(int[] array, int offset, int count, Stream profile, Stream transformProfile) {
        ColorTransformer transform = new ColorTransformer(profile, transformProfile);
        double[] input = new double[3];
        double[] output = new double[4];
        int endIndex = MathHelper.min(offset + count, array.length);
        byte[] cmyk = new byte[4 * (endIndex - offset)];
        int cmykIndex = 0;
        for (int index = offset; index < endIndex; index++) {
            input[0] = (double)(array[index] >> 16 & 255) / 255.0;
            input[1] = (double)(array[index] >> 8 & 255) / 255.0;
            input[2] = (double)(array[index] & 255) / 255.0;
            transform.convert(input, output);
            cmyk[cmykIndex++] = TypeHelper.toByteClamped(output[0] * 255.0);
            cmyk[cmykIndex++] = TypeHelper.toByteClamped(output[1] * 255.0);
            cmyk[cmykIndex++] = TypeHelper.toByteClamped(output[2] * 255.0);
            cmyk[cmykIndex++] = TypeHelper.toByteClamped(output[3] * 255.0);
        }
        return cmyk;
    }
}
