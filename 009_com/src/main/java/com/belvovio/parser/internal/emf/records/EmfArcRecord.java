/*
 * Stores a bounding rectangle and two points for an EMF drawing record, which gets type 0x2D when
 * built without a preceding record. Each shape object is allocated once and never replaced, and
 * the setters copy into it.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class EmfArcRecord extends EmfDrawRecord {
    private final Rectangle2 bounds;

    private final Point2 first;
    private final Point2 second;

    public EmfArcRecord(EmfRecord preceding) {
        super(preceding);
        this.bounds = new Rectangle2();
        this.first = new Point2();
        this.second = new Point2();
    }

    public EmfArcRecord() {
        super(0x2D);
        this.bounds = new Rectangle2();
        this.first = new Point2();
        this.second = new Point2();
    }

    public Rectangle2 getBounds() {
        return this.bounds;
    }

    /**
     * Copying lets callers keep changing their own rectangle afterwards; a null argument fails
     * with a NullPointerException from copyTo.
     */
    public void setBounds(Rectangle2 value) {
        value.copyTo(this.bounds);
    }

    public Point2 getFirst() {
        return this.first;
    }

    public void setFirst(Point2 value) {
        value.copyTo(this.first);
    }

    public Point2 getSecond() {
        return this.second;
    }

    public void setSecond(Point2 value) {
        value.copyTo(this.second);
    }
}
