package com.belvovio.parser.internal.c.a.i.t.paint;

import com.belvovio.parser.internal.core.common.imaging.drawing.Exceptions;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;

/**
 * A linear gradient brush.
 *
 */
public class LinearGradientBrush extends GradientBrush {
    private double angle;
    private Color2 endColor;
    private boolean angleScalable;
    /**
     * Bounds and both points belong to this brush. The setters copy values into them, so later
     * changes to the argument do not affect the brush. The getters return these same objects, so
     * changes made through them do.
     */
    private final Rectangle3 bounds = Rectangle3.EMPTY.copy();
    private Color2 startColor;
    private final FloatPoint startPoint = FloatPoint.ORIGIN.copy();
    private final FloatPoint endPoint = FloatPoint.ORIGIN.copy();

    /**
     * Start and end points stay at the origin with this constructor.
     */
    public LinearGradientBrush(Rectangle3 bounds, Color2 startColor, Color2 endColor) {
        super(3); // linear gradient brush type

        this.setBounds(bounds);

        this.setStartColor(startColor);
        this.setEndColor(endColor);
    }

    /**
     * Creates instance of the class
     */
    public LinearGradientBrush(Rectangle3 bounds, double angle, boolean isAngleScalable) {
        // Both colors start as Color2.Empty. Angle defaults to 0 and angleScalable to false in the
        // other constructors.
        this(bounds, Color2.Empty, Color2.Empty);
        this.angle = angle;
        this.angleScalable = isAngleScalable;
    }

    /**
     * Create instance of the class
     */
    public LinearGradientBrush(FloatPoint startPoint, FloatPoint endPoint, Color2 startColor, Color2 endColor) {
        // Bounds stays an empty rectangle with this constructor.
        super(3); // linear gradient brush type

        this.setStartColor(startColor);
        this.setEndColor(endColor);

        startPoint.copyTo(this.startPoint);
        endPoint.copyTo(this.endPoint);
    }

    /**
     * Gets bounding rectangle
     *
     * @return RectangleF
     */
    public Rectangle3 getBounds() {
        return bounds;
    }

    /**
     * Sets a bounding rectangle
     */
    public void setBounds(Rectangle3 value) {
        // A null value throws a NullPointerException here.
        value.copyTo(this.bounds);
    }

    /**
     * Gets start color
     *
     * @return Color
     */
    public Color2 getStartColor() {
        return startColor;
    }

    /**
     * Sets a start color
     */
    public void setStartColor(Color2 value) {
        // Start and end colors are always non-null.
        if (value == null) throw new Exceptions.ArgumentNullException2("value");
        startColor = value;
    }

    /**
     * Gets end color
     *
     * @return Color
     */
    public Color2 getEndColor() {
        return endColor;
    }

    /**
     * Sets end color
     */
    public void setEndColor(Color2 value) {
        if (value == null) throw new Exceptions.ArgumentNullException2("value");
        endColor = value;
    }

    /**
     * Gets <code>true</code> if angle should be scalable depending on context
     */
    public boolean isAngleScalable() {
        return angleScalable;
    }

    /**
     * Sets whether angle is scalable
     */
    public void setAngleScalable(boolean value) {
        angleScalable = value;
    }

    /**
     * Gets the angle at which the cycling is to take place.
     */
    public double getAngle() {
        return angle;
    }

    /**
     * Sets the angle at which the cycling is to take place.
     */
    public void setAngle(double value) {
        angle = value;
    }

    /**
     * Gets start point of the gradient
     */
    public FloatPoint getStartPoint() {
        return startPoint;
    }

    /**
     * Sets startPoint
     */
    public void setStartPoint(FloatPoint value) {
        value.copyTo(this.startPoint);
    }

    /**
     * Gets end point of the gradient
     */
    public FloatPoint getEndPoint() {
        return endPoint;
    }

    /**
     * Sets endPoint
     */
    public void setEndPoint(FloatPoint value) {
        value.copyTo(this.endPoint);
    }
}
