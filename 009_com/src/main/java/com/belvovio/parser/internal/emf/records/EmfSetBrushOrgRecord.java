package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;

/**
 * Represents an EMF record of type 13 holding a point.
 */
public final class EmfSetBrushOrgRecord extends ExtraEmfRecord {
    /**
     * The point value.
     */
    private final Point2 point = new Point2();

    /**
     * Initializes a new instance of the EmfSetBrushOrgRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public EmfSetBrushOrgRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Initializes a new instance of the EmfSetBrushOrgRecord class.
     */
    public EmfSetBrushOrgRecord() {
        super(0x0D);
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
}
