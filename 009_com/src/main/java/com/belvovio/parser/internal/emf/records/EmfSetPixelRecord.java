package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;

/**
 * Represents an EMF drawing record of type 15 holding a point and a value.
 */
public final class EmfSetPixelRecord extends EmfDrawRecord {
    /**
     * The point.
     */
    private final Point2 point;

    /**
     * The value.
     */
    private int value;

    /**
     * Initializes a new instance of the EmfSetPixelRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public EmfSetPixelRecord(EmfRecord preceding) {
        super(preceding);
        this.point = new Point2();
    }

    /**
     * Initializes a new instance of the EmfSetPixelRecord class.
     */
    public EmfSetPixelRecord() {
        super(0x0F);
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
     * @param value The value value.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
