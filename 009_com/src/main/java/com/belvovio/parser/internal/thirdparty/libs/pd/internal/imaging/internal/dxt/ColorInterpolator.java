/*
 * Fills the two derived entries of a DXT1 palette from its two endpoint colours. Both BlockEncoder
 * and BlockDecoder use it, so their palettes agree. Results go into element 0 of caller-supplied
 * one-element arrays. Interpolated colours are copied into the objects already there, while the
 * transparent entry replaces the element.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.dxt;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PaintSource;

/**
 * Computes the interpolated palette colors of a DXT1 block.
 */
public final class ColorInterpolator {
    ///#region Public methods
    public static void interpolateColors(final boolean hasAlpha,
                                         final PaintSource cachedColor0,
                                         final PaintSource cachedColor1,
                                         final PaintSource[] interpolatedColor0,
                                         final PaintSource[] interpolatedColor1) {
        // In three-colour mode, entry 2 is the midpoint and entry 3 is fully transparent black.
        if (hasAlpha) {
            interpolateThreeColors(cachedColor0, cachedColor1, interpolatedColor0);
            interpolatedColor1[0] = PaintSource.fromArgb(0, 0, 0, 0);
            return;
        }

        interpolateFourColors(cachedColor0, cachedColor1, interpolatedColor0, interpolatedColor1);
    }
    ///#endregion

    ///#region Private methods
    private static void interpolateFourColors(final PaintSource cachedColor0,
                                              final PaintSource cachedColor1,
                                              final PaintSource[] interpolatedColor0,
                                              final PaintSource[] interpolatedColor1) {
        // Entry 2 lies one third of the way from colour 0 toward colour 1, per channel, with
        // truncating division. For example, red values 255 and 0 give (510 + 0) / 3 = 170 here and
        // (255 + 0) / 3 = 85 for entry 3. The 0xFF masks read each channel as 0 to 255.
        PaintSource.fromRgb((byte) (((cachedColor0.getR() & 0xFF) * 2 + (cachedColor1.getR() & 0xFF)) / 3) & 0xff,
                (byte) (((cachedColor0.getG() & 0xFF) * 2 + (cachedColor1.getG() & 0xFF)) / 3) & 0xff,
                (byte) (((cachedColor0.getB() & 0xFF) * 2 + (cachedColor1.getB() & 0xFF)) / 3) & 0xff)
                        .copyTo(interpolatedColor0[0]);

        PaintSource.fromRgb((byte) (((cachedColor0.getR() & 0xFF) + (cachedColor1.getR() & 0xFF) * 2) / 3) & 0xff,
                (byte) (((cachedColor0.getG() & 0xFF) + (cachedColor1.getG() & 0xFF) * 2) / 3) & 0xff,
                (byte) (((cachedColor0.getB() & 0xFF) + (cachedColor1.getB() & 0xFF) * 2) / 3) & 0xff)
                        .copyTo(interpolatedColor1[0]);
    }

    private static void interpolateThreeColors(final PaintSource color0, final PaintSource color1, final PaintSource[] interpolatedColor0) {
        // Truncated per-channel average: red values 255 and 0 give 127.
        PaintSource.fromRgb((byte) (((color0.getR() & 0xFF) + (color1.getR() & 0xFF)) / 2) & 0xff,
                (byte) (((color0.getG() & 0xFF) + (color1.getG() & 0xFF)) / 2) & 0xff,
                (byte) (((color0.getB() & 0xFF) + (color1.getB() & 0xFF)) / 2) & 0xff)
                .copyTo(interpolatedColor0[0]);
    }
    ///#endregion
}
