/*
 * Does color arithmetic on packed int pixels: it splits them into unsigned channels, weighs the
 * channels into a luminance and packs them back. adjustBrightness moves every channel by the gap
 * between a target and the current luminance. It then leaves clipAndPack to pull any out-of-range
 * channel back toward that luminance and to pack it with the original alpha. blendSorted rescales
 * the channels by their rank. mixChannels subtracts the minUnsigned result from the maxUnsigned
 * result over the three channels.
 */
package com.belvovio.parser.internal.core.formats.blending;

import com.belvovio.parser.internal.annotation.appearance.ColorUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;

public final class ColorMath {
    /**
     * The weights sum to 1.0, so a grey (v,v,v) gives about v, and pure red 255 gives 76.5.
     */
    public static float luminance(int red, int green, int blue) {
        return (0.3f * red) + (0.59f * green) + (0.11f * blue);
    }

    public static float luminanceOf(int color) {
        byte r = 0;
        byte g = 0;
        byte b = 0;
        // These one-element arrays act as out-parameters: splitRgb's results are read back from
        // index 0.
        byte[] redValue = new byte[] { r };
        byte[] greenValue = new byte[] { g };
        byte[] blueValue = new byte[] { b };
        ColorUtils.splitRgb(color, redValue, greenValue, blueValue);
        return ColorMath.luminance(redValue[0] & 0xFF, greenValue[0] & 0xFF, blueValue[0] & 0xFF);
    }

    public static byte mixChannels(byte r, byte g, byte b) {
        // Both operands are widened with & 0xFF before the subtraction, and the int difference is
        // narrowed back to a byte.
        return (byte) ((MathHelper.maxUnsigned(MathHelper.maxUnsigned(r, g), b) & 0xFF) - (MathHelper.minUnsigned(MathHelper.minUnsigned(r, g), b) & 0xFF));
    }

    public static byte mixPixel(int color) {
        byte r = 0;
        byte g = 0;
        byte b = 0;
        byte[] redValue = new byte[] { r };
        byte[] greenValue = new byte[] { g };
        byte[] blueValue = new byte[] { b };
        ColorUtils.splitRgb(color, redValue, greenValue, blueValue);
        return ColorMath.mixChannels(redValue[0], greenValue[0], blueValue[0]);
    }

    public static int adjustBrightness(int color, float brightness) {
        // Example: grey 100,100,100 has luminance 100, so brightness 150 gives delta 50 and
        // channels of 150. Sums outside 0..255 are left to clipAndPack, and alpha (bits 24..31)
        // passes through unchanged.
        float delta = brightness - ColorMath.luminanceOf(color);
        return ColorMath.clipAndPack(ValueConverter.toInt32(Float.valueOf(((color >> 16) & 0xFF) + delta)), ValueConverter.toInt32(Float.valueOf(((color >> 8) & 0xFF) + delta)), ValueConverter.toInt32(Float.valueOf((color & 0xFF) + delta)), (byte) ((color >> 24) & 0xFF));
    }

    public static int blendSorted(int colorP, byte finalop) {
        byte a = 0;
        byte[] color = new byte[3];
        byte[] redValue = new byte[] { color[0] };
        byte[] greenValue = new byte[] { color[1] };
        byte[] blueValue = new byte[] { color[2] };
        byte[] alphaValue = new byte[] { a };
        ColorUtils.splitArgb(colorP, redValue, greenValue, blueValue, alphaValue);
        color[0] = redValue[0];
        color[1] = greenValue[0];
        color[2] = blueValue[0];
        a = alphaValue[0];
        // Each entry pairs a channel's original index with its value, so the values can go back to
        // their own slots after sorting.
        byte[][] indexedColors = new byte[][] { new byte[] { 0, color[0] }, new byte[] { 1, color[1] }, new byte[] { 2, color[2] } };
        // sort the channels ascending by value, keeping their original index
        for (int i = 0; i < indexedColors.length; i++) {
            byte minimum = indexedColors[i][1];
            int index = i;
            for (int j = i + 1; j < indexedColors.length; j++) {
                // Values compare as unsigned, so 200 sorts above 50 even though its signed byte is
                // negative.
                if ((indexedColors[j][1] & 0xFF) < (minimum & 0xFF)) {
                    minimum = indexedColors[j][1];
                    index = j;
                }
            }
            byte[] swap = indexedColors[index];
            indexedColors[index] = indexedColors[i];
            indexedColors[i] = swap;
        }
        // Example with finalop 120 and r200 g50 b100: the middle becomes (100-50)*120/(200-50)=40,
        // the top becomes 120 and the lowest 0, giving r120 g0 b40. When all channels are equal
        // the divisor would be zero, so the middle and top are set to 0 instead.
        if ((indexedColors[2][1] & 0xFF) > (indexedColors[0][1] & 0xFF)) {
            indexedColors[1][1] = ValueConverter.toByte(((indexedColors[1][1] & 0xFF) - (indexedColors[0][1] & 0xFF)) * (finalop & 0xFF) / ((indexedColors[2][1] & 0xFF) - (indexedColors[0][1] & 0xFF)));
            indexedColors[2][1] = finalop;
        } else {
            indexedColors[1][1] = 0;
            indexedColors[2][1] = 0;
        }
        indexedColors[0][1] = 0;
        for (int i = 0; i < 3; i++) {
            color[indexedColors[i][0] & 0xFF] = indexedColors[i][1];
        }
        return ColorUtils.packArgb(color[0], color[1], color[2], a);
    }

    public static int clipAndPack(int r, int g, int b, byte a) {
        float l = ColorMath.luminance(r, g, b);
        int min = MathHelper.min(MathHelper.min(r, g), b);
        int max = MathHelper.max(MathHelper.max(r, g), b);
        // For the below-zero case, scaling each channel's distance from l by l/(l-min) maps the
        // lowest channel to 0 and keeps l fixed.
        if (min < 0) {
            r = ValueConverter.toInt32(Float.valueOf(l + (r - l) * l / (l - min)));
            g = ValueConverter.toInt32(Float.valueOf(l + (g - l) * l / (l - min)));
            b = ValueConverter.toInt32(Float.valueOf(l + (b - l) * l / (l - min)));
        }
        // Example (300,100,100): l=160 and max=300, so the factor is 95/140; r becomes 255, and g
        // and b become about 119.
        if (max > 255) {
            r = ValueConverter.toInt32(Float.valueOf(l + (r - l) * (255f - l) / (max - l)));
            g = ValueConverter.toInt32(Float.valueOf(l + (g - l) * (255f - l) / (max - l)));
            b = ValueConverter.toInt32(Float.valueOf(l + (b - l) * (255f - l) / (max - l)));
        }
        // The final clamp catches any value that rounding or the steps above left outside 0..255.
        byte r_out = (byte) MathHelper.max(0, MathHelper.min(255, r));
        byte g_out = (byte) MathHelper.max(0, MathHelper.min(255, g));
        byte b_out = (byte) MathHelper.max(0, MathHelper.min(255, b));
        return ColorUtils.packArgb(r_out, g_out, b_out, a);
    }
}
