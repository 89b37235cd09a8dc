package com.belvovio.parser.internal.graphics;

/**
 * Subclasses supply both endpoints as float points.
 */
public abstract class LineSegment {

    /**
     * Gets the start.
     *
     * @return the start.
     */
    public abstract PointF getStart();

    /**
     * Gets the end.
     *
     * @return the end.
     */
    public abstract PointF getEnd();

}
