/*
 * Converts between typographic points and other units through pointsPerInch. Pixels use 96 per
 * inch, twips 20 per point, and metric units 25.4 mm per inch.
 */
package com.belvovio.parser.internal.graphics2;

import com.belvovio.parser.internal.core.net.runtime.internal.conversion.TypeHelper;

public class UnitConverter {

    /**
     * Public and mutable; changing it alters every conversion in this class.
     */
    public static double pointsPerInch = 72.0;
    public static final int defaultSizePx = TypeHelper.toInt32(50.0, 14);

    /**
     * Example: 12 points divided by 72 and multiplied by 96 gives 16 pixels.
     */
    public static double pointsToPixels(double points) {
        return scalePoints(points, 96.0);
    }

    public static double scalePoints(double v, double scale) {
        return v / pointsPerInch * scale;
    }

    /**
     * @param v - Value in units of the target resolution
     * @param targetDpi - dpi of target resolution
     */
    public static double toPoints(double v, double targetDpi) {
        // Example: 96 at 96 dpi gives 72 points.
        return v / targetDpi * pointsPerInch;
    }

    /**
     * @param cm        - Value in centimeters
     */
    public static double cmToPoints(double cm) {
        // Example: 2.54 cm multiplied by 72 / 25.4 × 10 gives 72 points.
        return cm * getPointsPerCm();
    }

    public static int toTwips(double points) {
        double px = points;
        double twp = 20; // twips per point
        // Example: 12.5 points gives 250 twips, then it is rounded through ByteUtils.roundToInt.
        double twips = px * twp;
        return ByteUtils.roundToInt(twips);
    }

    public static float getPointsPerHundredthInch() {
        return ((float) pointsPerInch) * 0.01f;
    }

    public static float getPointsPerThousandthInch() {
        return ((float) pointsPerInch) * 0.001f;
    }

    private static double getPointsPerMm() {
        return pointsPerInch / 25.4;
    }

    public static float getPointsPerTenthMm() {
        return ((float) getPointsPerMm()) * 0.1f;
    }

    public static float getPointsPerHundredthMm() {
        return ((float) getPointsPerMm()) * 0.01f;
    }

    private static double getPointsPerCm() {
        return getPointsPerMm() * 10.0;
    }
}
