/*
 * Turns a ColorBlend's colours and positions into a lookup table and returns the entry nearest a
 * position in 0..1, optionally gamma-corrected. Exactly two colours go to a 256-entry
 * LinearColorRamp, which ignores positions and scaleFactor. Any other count goes to MultiStopRamp,
 * whose table length depends on the stop count and scaleFactor.
 */
package com.aspose.email.internal.palette;

import com.aspose.email.internal.colors.ResolutionDefaults;
import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.path.ColorBlend;

public class ColorRamp {

    private final Color2[] colors;
    private final boolean gammaCorrected;

    public ColorRamp(double scaleFactor, ColorBlend paletteSpec, boolean applyGamma) {
        Color2[] stops = paletteSpec.getColors();
        // This counts the intervals between colours, so two colours give 1.
        int stopCount = stops.length - 1;

        if (stopCount == 1) {
            // Special case: Two-color interpolation
            LinearColorRamp linearRamp = new LinearColorRamp(256);
            colors = linearRamp.createRamp(stops[0], stops[1]);
        } else {
            // General case: Multi-stop interpolation
            MultiStopRamp multiStopRamp = new MultiStopRamp(4096, 256);
            colors = multiStopRamp.sampleRamp(stops, paletteSpec.getPositions(), scaleFactor);
        }
        gammaCorrected = applyGamma;
    }

    public Color2 colorAt(double position) {
        double clampedPosition = Math.max(Math.min(position, 1.0), 0.0);
        // Out-of-range positions are clamped, then mapped to the nearest index; in a 256-entry
        // table, 0.5 gives round(127.5) = 128.
        Color2 color = colors[(int) Math.round(clampedPosition * (colors.length - 1))];

        if (gammaCorrected) {
            // Apply gamma correction
            int gammaCorrectedArgb = ResolutionDefaults.gammaCorrect(color.toArgb(), 1 / 2.2);
            color = Color2.fromArgb(gammaCorrectedArgb);
        }

        return color;
    }
}
