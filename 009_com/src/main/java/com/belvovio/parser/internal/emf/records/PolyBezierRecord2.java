/*
 * Pairs a bounds rectangle with a Point2 array; the no-argument constructor passes the fixed code
 * 4 to the superclass instead of a source record.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class PolyBezierRecord2 extends EmfDrawRecord {
    private final Rectangle2 bounds = new Rectangle2();
    private Point2[] points;

    public PolyBezierRecord2(EmfRecord data) {
        super(data);
    }

    public PolyBezierRecord2() {
        super(4);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        value.copyTo(bounds);
    }

    public Point2[] getPoints() {
        return points;
    }

    /**
     * Keeps the caller's array, so getPoints returns that same array, or null before any call.
     */
    public void setPoints(Point2[] points) {
        this.points = points;
    }
}
