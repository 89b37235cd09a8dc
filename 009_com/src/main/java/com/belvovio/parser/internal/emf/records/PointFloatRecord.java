package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;

/**
 * Represents an EMF drawing record of type 41 holding a point, a value and two floats.
 */
public final class PointFloatRecord extends EmfDrawRecord {
    /**
     * The point.
     */
    private final Point2 point;

    /**
     * The value.
     */
    private int value;
    /**
     * The scaleX.
     */
    private float scaleX;
    /**
     * The scaleY.
     */
    private float scaleY;

    /**
     * Initializes a new instance of the PointFloatRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public PointFloatRecord(EmfRecord preceding) {
        super(preceding);
        this.point = new Point2();
    }

    /**
     * Initializes a new instance of the PointFloatRecord class.
     */
    public PointFloatRecord() {
        super(0x29);
        this.point = new Point2();
    }

    /**
     * Gets the point.
     *
     * @return The point.
     */
    public Point2 getPoint() {
        return this.point;
    }

    /**
     * Sets the point by copying the specified value.
     *
     * @param value The point to copy.
     */
    public void setPoint(Point2 value) {
        value.copyTo(this.point);
    }

    /**
     * Gets the value.
     *
     * @return The value.
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Sets the value.
     *
     * @param value The value.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Gets the scaleX.
     *
     * @return The scaleX.
     */
    public float getScaleX() {
        return this.scaleX;
    }

    /**
     * Sets the scaleX.
     *
     * @param value The scaleX.
     */
    public void setScaleX(float value) {
        this.scaleX = value;
    }

    /**
     * Gets the scaleY.
     *
     * @return The scaleY.
     */
    public float getScaleY() {
        return this.scaleY;
    }

    /**
     * Sets the scaleY.
     *
     * @param value The scaleY.
     */
    public void setScaleY(float value) {
        this.scaleY = value;
    }
}
