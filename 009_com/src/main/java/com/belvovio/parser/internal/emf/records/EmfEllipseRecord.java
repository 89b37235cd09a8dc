package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

/**
 * Represents an EMF drawing record of type 55 holding bounds and two points.
 */
public final class EmfEllipseRecord extends EmfDrawRecord {
    /**
     * The bounds.
     */
    private final Rectangle2 bounds;

    /**
     * The first value.
     */
    private final Point2 first;

    /**
     * The second value.
     */
    private final Point2 second;

    /**
     * Initializes a new instance of the EmfEllipseRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public EmfEllipseRecord(EmfRecord preceding) {
        super(preceding);
        this.bounds = new Rectangle2();
        this.first = new Point2();
        this.second = new Point2();
    }

    /**
     * Initializes a new instance of the EmfEllipseRecord class.
     */
    public EmfEllipseRecord() {
        super(0x37);
        this.bounds = new Rectangle2();
        this.first = new Point2();
        this.second = new Point2();
    }

    /**
     * Gets the bounds.
     *
     * @return The bounds.
     */
    public Rectangle2 getBounds() {
        return this.bounds;
    }

    /**
     * Sets the bounds by copying the specified value.
     *
     * @param value The bounds to copy.
     */
    public void setBounds(Rectangle2 value) {
        value.copyTo(this.bounds);
    }

    /**
     * Gets the first.
     *
     * @return The first.
     */
    public Point2 getFirst() {
        return this.first;
    }

    /**
     * Sets the first point by copying the specified value.
     *
     * @param value The point to copy.
     */
    public void setFirst(Point2 value) {
        value.copyTo(this.first);
    }

    /**
     * Gets the second.
     *
     * @return The second.
     */
    public Point2 getSecond() {
        return this.second;
    }

    /**
     * Sets the second point by copying the specified value.
     *
     * @param value The point to copy.
     */
    public void setSecond(Point2 value) {
        value.copyTo(this.second);
    }
}
