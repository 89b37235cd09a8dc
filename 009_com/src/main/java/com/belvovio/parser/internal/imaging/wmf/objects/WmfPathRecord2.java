/*
 * Extends WmfMatrixRecord with start and end points. Reads and writes both go through
 * Point2.copy() rather than sharing the field, so a null argument to a setter throws
 * NullPointerException.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.graphics.Point2;

public class WmfPathRecord2 extends WmfMatrixRecord {

    private Point2 start = new Point2();

    private Point2 end = new Point2();

    public Point2 getStart() {
        return start.copy();
    }

    public void setStart(Point2 start) {
        this.start = start.copy();
    }

    public Point2 getEnd() {
        return end.copy();
    }

    public void setEnd(Point2 end) {
        this.end = end.copy();
    }
}
