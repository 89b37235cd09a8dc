/*
 * Converts between ColorValue and fractional channel values in 0..1: grey levels, a weighted
 * luminance, RGB splitting and building, and a simple CMYK round trip. toCmyk builds on splitRgb,
 * and colorFromCmyk builds on colorFromRgb. Results come back through one-element arrays used as
 * out parameters.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.MathHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.graphics.ColorValue;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.runtime.ImageHelper;

public final class ColorUtils {
    public static ColorValue grayscaleFromLevel(double level) {
        // Scales the 0..1 level to 0..255, then rounds and clamps, so an out-of-range level still
        // gives a valid byte; level 0.2 gives 51, so grey (51,51,51).
        int luminance = ImageHelper.clampToByte(MathHelper.round(level * 255.0));

        return ColorValue.ofRgb(luminance, luminance, luminance);
    }

    public static double luminance(ColorValue color) {
        if (color == null)
            throw new ArgumentNullException2("color");

        // The weights 0.3, 0.59 and 0.11 sum to 1, so byte channels give a value in 0..1; pure
        // green (0,255,0) gives 0.59.
        return (0.3 * color.getRed() + 0.59 * color.getGreen() + 0.11 * color.getBlue()) / 255.0;
    }

    /**
     * Each fraction is scaled by 255 and clamped to a byte, so values below 0 or above 1 saturate
     * instead of wrapping.
     */
    public static ColorValue colorFromRgb(double r, double g, double b) {
        return ColorValue.ofRgb(
                ImageHelper.clampToByte(255.0 * r),
                ImageHelper.clampToByte(255.0 * g),
                ImageHelper.clampToByte(255.0 * b)
        );
    }

    public static void splitRgb(ColorValue color, double[] r, double[] g, double[] b) {
        if (color == null)
            throw new ArgumentNullException2("color");

        r[0] = color.getRed() / 255.0;
        g[0] = color.getGreen() / 255.0;
        b[0] = color.getBlue() / 255.0;
    }

    /**
     * Adds k to each ink and caps the sum at 1 before inverting it: c 0.2 with k 0.5 gives a red
     * fraction of 1 - 0.7 = 0.3, and any c + k of 1 or more gives 0.
     */
    public static ColorValue colorFromCmyk(double c, double m, double y, double k) {
        return colorFromRgb(
                1.0 - MathHelper.min(1.0, k + c),
                1.0 - MathHelper.min(1.0, k + m),
                1.0 - MathHelper.min(1.0, k + y)
        );
    }

    public static void toCmyk(ColorValue color, double[] c, double[] m, double[] y, double[] k) {
        if (color == null)
            throw new ArgumentNullException2("color");

        double r = 0, g = 0, b = 0;
        double[] run0 = {0};
        double[] run1 = {0};
        double[] run2 = {0};

        splitRgb(color, run0, run1, run2);
        r = run0[0];
        g = run1[0];
        b = run2[0];

        c[0] = 1.0 - r;
        m[0] = 1.0 - g;
        y[0] = 1.0 - b;
        // Black is the smallest of the three inverted channels, the share they all have in common.
        k[0] = MathHelper.min(MathHelper.min(c[0], m[0]), y[0]);

        // Takes the shared black out of each ink and clamps to 0..1: red (255,0,0) gives c 0, m 1,
        // y 1, k 0, while grey (51,51,51) gives c = m = y = 0 and k 0.8.
        c[0] = MathHelper.min(1.0, MathHelper.max(0.0, c[0] - k[0]));
        m[0] = MathHelper.min(1.0, MathHelper.max(0.0, m[0] - k[0]));
        y[0] = MathHelper.min(1.0, MathHelper.max(0.0, y[0] - k[0]));
    }
}
