package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

/**
 * Provides methods to convert between measurement units.
 */
public final class UnitConverter
{
    /**
     * Converts points to pixels considering the targeted output is the screen with 96 dpi.
     *
     * @param points The points value.
     * @return The calculated pixels for screen rendering.
     */
    public static double pointsToPixels(double points) {
        // One point is 1/72 inch, so at 96 dpi 12 points give 16 pixels.
        return pointsToPixelsAtDpi(points, 96.0D);
    }

    /**
     * Converts the points to pixels considering that the output target is going to be rendered accordingly to the
     * specified DPI value.
     *
     * @param points The points.
     * @param dpi The DPI value.
     * @return The resulting value as pixels.
     */
    public static double pointsToPixelsAtDpi(double points, double dpi) {
        // For example, 36 points at 300 dpi give 150 pixels.
        return points / 72.0D * dpi;
    }

    /**
     * Converts points to pixels considering the targeted output is the screen with 96 dpi.
     *
     * @param points The points value.
     * @return The calculated pixels for screen rendering.
     */
    public static int pointsToPixelsInt(double points) {
        // Rounding to int is left to CommonUtils.toInt.
        return CommonUtils.toInt(pointsToPixels(points));
    }

    /**
     * Converts the points to pixels considering that the output target is going to be rendered accordingly to the
     * specified DPI value.
     *
     * @param points The points.
     * @param dpi The DPI value.
     * @return The resulting value as pixels.
     */
    public static int pointsToPixelsIntAtDpi(double points, double dpi) {
        return CommonUtils.toInt(pointsToPixelsAtDpi(points, dpi));
    }

    /**
     * Converts points value to pixels considering the rendering DPI and the fact that there should be at least one
     * pixel represented.
     *
     * @param points The points value.
     * @param dpi The rendering DPI.
     * @return The pixel value.
     */
    public static int pointsToRoundedPixels(double points, double dpi) {
        // Rounds up and never returns less than 1, so zero, negative or tiny sizes still give one
        // pixel. For example, 0.1 point at 96 dpi gives 1.
        return MathHelper.max((int) MathHelper.ceiling(pointsToPixelsAtDpi(points, dpi)), 1);
    }

    /**
     * Converts points to twips.
     *
     * @param points The points value.
     * @return The value in twips.
     */
    public static int pointsToTwips(double points) {
        // 20 twips per point, so 12 points give 240.
        return CommonUtils.toInt(points * 20.0D);
    }

    /**
     * Converts the pixels to point considering that the targeted output is the screen with 96 dpi.
     *
     * @param pixels The pixel value.
     * @return The value as points.
     */
    public static double pixelsToPoints(double pixels) {
        return pixelsToPointsAtDpi(pixels, 96.0D);
    }

    /**
     * Converts the pixels to points considering that the targeted output is rendered at a specific DPI value.
     *
     * @param pixels The pixel value.
     * @param dpi The dpi.
     * @return The value as points.
     */
    public static double pixelsToPointsAtDpi(double pixels, double dpi) {
        // Inverse of pointsToPixelsAtDpi; for example, 16 pixels at 96 dpi give 12 points.
        return pixels / dpi * 72.0D;
    }

    /**
     * Converts the inches to point.
     *
     * @param inches The inches.
     * @return The value in points.
     */
    public static double inchesToPoints(double inches) {
        return inches * 72.0D;
    }

    /**
     * Converts the centimeters the point.
     *
     * @param cm The centimeters.
     * @return The value in points.
     */
    public static double cmToPoints(double cm) {
        return cm * 2.834645669291339D;
    }

    /**
     * Converts millimeters to pixels.
     *
     * @param mm The millimeters.
     * @return The value in pixels.
     */
    public static double mmToPixels(double mm) {
        // 25.4 mm per inch at 96 dpi, so 25.4 mm gives 96 pixels.
        return mm * 96.0D / 25.4D;
    }

    public static int pointsToEmus(double points) {
        // 12700 EMUs per point, so 1 point gives 12700.
        return CommonUtils.toInt(points * 12700.0D);
    }

    /**
     * Converts EMUs to Inches
     * @param emus EMUs to convert
     * @return Inches
     */
    public static double emusToInches(int emus)
    {
        // 914400 is 12700 EMUs per point times 72 points per inch. For example, 457200 EMUs give
        // 0.5.
        int emusPerInch = 914400;
        return (double) emus / (double) emusPerInch;
    }
}
