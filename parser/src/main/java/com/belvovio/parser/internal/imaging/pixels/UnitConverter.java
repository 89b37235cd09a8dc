package com.belvovio.parser.internal.imaging.pixels;

/**
 * Converts between inches and meters.
 */
public final class UnitConverter {
    /**
     * 1 inch in meters
     */
    private static final double INCH = 0.0254;

    /**
     * Converts from inches to meters
     */
    public static double inchesToMeters(double inches) {
        // 0.0254 is exact by definition, so 10 inches gives 0.254 metres.
        return inches * INCH;
    }

    /**
     * Converts from meters to inches
     */
    public static double metersToInches(double meters) {
        // For example, 1 metre gives about 39.37 inches.
        return meters / INCH;
    }
}
