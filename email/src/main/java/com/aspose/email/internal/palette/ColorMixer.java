/*
 * Mixes two ARGB colours using two weights. Each colour's RGB is weighted by its own alpha, so a
 * nearly transparent colour adds little tint, and every result channel is clamped to 0..255. blend
 * unpacks Color2 channels as unsigned ints and calls interpolate.
 */
package com.aspose.email.internal.palette;

import com.aspose.email.internal.drawing.Color2;

public class ColorMixer {

    public static Color2 interpolate(int sourceAlpha, int sourceRed, int sourceGreen, int sourceBlue,
                                     int destinationAlpha, int destinationRed, int destinationGreen, int destinationBlue,
                                     double factor1, double factor2) {
        // When both weighted alphas are zero, resultAlpha is 0 and the two divisions give NaN. The
        // int casts turn NaN into 0, so the result is fully transparent black.
        int resultAlpha = (int) (sourceAlpha * factor1 + destinationAlpha * factor2);
        double sourceFactor = sourceAlpha * factor1 / resultAlpha;
        double destinationFactor = destinationAlpha * factor2 / resultAlpha;

        // Adding 0.5 before truncation rounds the channel. Example: source alpha 255 and
        // destination alpha 0 with weights 0.5 each give resultAlpha 127 and sourceFactor
        // 127.5/127, about 1.004, so the colour stays the source colour and clamp absorbs any
        // overshoot.
        int resultRed = (int) (sourceFactor * sourceRed + destinationFactor * destinationRed + 0.5);
        int resultGreen = (int) (sourceFactor * sourceGreen + destinationFactor * destinationGreen + 0.5);
        int resultBlue = (int) (sourceFactor * sourceBlue + destinationFactor * destinationBlue + 0.5);

        return makeColor(resultAlpha, resultRed, resultGreen, resultBlue);
    }

    public static Color2 blend(Color2 color1, Color2 color2, double factor1, double factor2) {
        return interpolate(color1.getAlpha() & 0xff, color1.getRed() & 0xff, color1.getGreen() & 0xff, color1.getBlue() & 0xff,
                color2.getAlpha() & 0xff, color2.getRed() & 0xff, color2.getGreen() & 0xff, color2.getBlue() & 0xff,
                factor1, factor2);
    }

    private static int clamp(int value) {
        return Math.min(255, Math.max(0, value));
    }

    private static Color2 makeColor(int alpha, int red, int green, int blue) {
        return Color2.fromArgb(clamp(alpha), clamp(red), clamp(green), clamp(blue));
    }
}
