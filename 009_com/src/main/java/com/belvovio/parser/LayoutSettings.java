/*
 * Holds one shared, mutable set of layout tolerances and answers geometric questions about a
 * Rectangle against a coordinate or a pair of edges. Every caller, such as the gap filter in
 * TextAreaGroup, reads the same values and sees any setter change at once. The horizontal tests
 * build their tolerance from minimumDistance and the rectangle width times widthFactor, while the
 * top and bottom tests scale the height by verticalFactor.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.Rectangle;

final class LayoutSettings {
    public static final LayoutSettings instance;

    //static constructor

    static {
        // Runs once when the class is initialised, and the constructor is private, so this is the
        // only instance; the constructor fills it through resetDefaults.
        instance = new LayoutSettings();
    }

    private LayoutSettings() {
        resetDefaults();
    }

    private int minimumWidth;

    public final int getMinimumWidth() {
        return minimumWidth;
    }

    public final void setMinimumWidth(int value) {
        minimumWidth = value;
    }

    private double gapThreshold;

    public final void setGapThreshold(double value) {
        gapThreshold = value;
    }

    private double ratio;

    public final double getRatio() {
        return ratio;
    }

    public final void setRatio(double value) {
        ratio = value;
    }

    private double scale;

    public final double getScale() {
        return scale;
    }

    public final void setScale(double value) {
        scale = value;
    }

    private double horizontalFactor;

    public final double getHorizontalFactor() {
        return horizontalFactor;
    }

    public final void setHorizontalFactor(double value) {
        horizontalFactor = value;
    }

    private double widthFactor;

    public final double getWidthFactor() {
        return widthFactor;
    }

    public final void setWidthFactor(double value) {
        widthFactor = value;
    }

    private double minimumDistance;

    public final double getMinimumDistance() {
        return minimumDistance;
    }

    public final void setMinimumDistance(double value) {
        minimumDistance = value;
    }

    private double verticalFactor;

    public final double getVerticalFactor() {
        return verticalFactor;
    }

    public final void setVerticalFactor(double value) {
        verticalFactor = value;
    }

    public final boolean isSafelyInside(Rectangle rectangle, double y) {
        // Both comparisons are strict, so a coordinate exactly on the left or right edge returns
        // false without computing a tolerance.
        if ((rectangle.getLeft() < y) && (y < rectangle.getRight())) {
            double tolerance = computeTolerance(rectangle);
            return com.belvovio.parser.internal.c.a.ms.System.ag.min(rectangle.getRight() - y, y - rectangle.getLeft()) > tolerance;
        }
        return false;
    }

    public final boolean isNearLeftEdge(Rectangle rectangle, double y, double leadingEdge) {
        double tolerance = computeTolerance(rectangle);
        double distance = y - rectangle.getLeft();
        // Returns false unless leadingEdge lies more than the tolerance to the right of the left
        // edge; e.g. left 100, tolerance 3 and leadingEdge 110 pass that check, and y 102
        // (distance 2) then gives true.
        return (rectangle.getLeft() - leadingEdge) >= -tolerance ? false : distance <= tolerance;
    }

    public final boolean isNearRightEdge(Rectangle rectangle, double y, double trailingEdge) {
        double tolerance = computeTolerance(rectangle);
        double distance = rectangle.getRight() - y;
        double distance2 = rectangle.getRight() - trailingEdge;
        // Unlike the left test, the first check is on y: if y is within the tolerance of the right
        // edge the result is false, otherwise it is true when trailingEdge lies no more than the
        // tolerance left of the right edge.
        return distance <= tolerance ? false : distance2 <= tolerance;
    }

    public final boolean isNearTopEdge(Rectangle rectangle, double y, double leadingEdge) {
        // The vertical tolerance ignores minimumDistance and is the height times verticalFactor,
        // e.g. 20 × 0.3 = 6 with the defaults.
        double tolerance = rectangle.getSize().getHeight() * getVerticalFactor();
        double distance = y - rectangle.getTop();
        return (rectangle.getTop() - leadingEdge) >= -tolerance ? false : distance <= tolerance;
    }

    public final boolean isNearBottomEdge(Rectangle rectangle, double y, double trailingEdge) {
        double tolerance = rectangle.getSize().getHeight() * getVerticalFactor();
        double distance = rectangle.getBottom() - y;
        double distance2 = rectangle.getBottom() - trailingEdge;
        return distance <= tolerance ? false : distance2 <= tolerance;
    }

    public final boolean isWithinRange(Rectangle rectangle, double leadingEdge, double trailingEdge) {
        double leftDistance = leadingEdge - rectangle.getLeft();
        double rightDistance = rectangle.getRight() - trailingEdge;
        double tolerance = computeTolerance(rectangle);
        // An edge lying outside the rectangle gives a negative distance, which passes as long as
        // the tolerance is not lower still.
        return (leftDistance <= tolerance) && (rightDistance <= tolerance);
    }

    public final boolean isWideEnough(Rectangle rectangle) {
        // The width is compared with an int, and equality passes: with the default of 10, a width
        // of 10 is wide enough and 9.99 is not.
        return rectangle.getSize().getWidth() >= getMinimumWidth();
    }

    public final void resetDefaults() {
        // Because the instance is shared, calling this after any setter restores these values for
        // every user at once.
        setMinimumWidth(10);
        setGapThreshold(10);
        setRatio(1.5);
        setScale(2);
        setHorizontalFactor(0.3);
        setWidthFactor(0.3);
        setVerticalFactor(0.3);
        setMinimumDistance(2);
    }

    private double computeTolerance(Rectangle rectangle) {
        return com.belvovio.parser.internal.c.a.ms.System.ag.max(getMinimumDistance(), rectangle.getSize().getWidth() * getWidthFactor());
    }
}
