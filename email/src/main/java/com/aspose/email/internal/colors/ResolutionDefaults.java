package com.aspose.email.internal.colors;

/**
 * Colour value helpers for rendering.
 */
public final class ResolutionDefaults {
    private ResolutionDefaults() {
    }

    /**
     * Raises each of the red, green and blue channels (as 0..1) of an ARGB value to the given
     * power; alpha is kept. gamma 1/2.2 turns linear-light channels into display (gamma) values.
     */
    public static int gammaCorrect(int argb, double gamma) {
        int a = (argb >>> 24) & 0xFF;
        int r = correct((argb >> 16) & 0xFF, gamma);
        int g = correct((argb >> 8) & 0xFF, gamma);
        int b = correct(argb & 0xFF, gamma);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int correct(int channel, double gamma) {
        int v = (int) Math.round(255.0 * Math.pow(channel / 255.0, gamma));
        return Math.max(0, Math.min(255, v));
    }
}
