/*
 * Holds a draw record made of a final bounds rectangle, int x and y, and an EmfPathObject2 brush,
 * filled through plain setters with no range checks.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class RectangleRecord extends EmfDrawRecord {
    private final Rectangle2 bounds = new Rectangle2();

    public final Rectangle2 getBounds() {
        return this.bounds;
    }

    /**
     * Passes the held bounds to the argument's copyTo; the field is final, so the record keeps one
     * rectangle for its whole life.
     */
    public final void writeTo(Rectangle2 value) {
        value.copyTo(this.bounds);
    }

    private int x;

    public final int getX() {
        return this.x;
    }

    public final void setX( int value) {
        this.x = value;
    }

    private int y;

    public final int getY() {
        return this.y;
    }

    public final void setY( int value) {
        this.y = value;
    }

    private EmfPathObject2 brush;

    public final EmfPathObject2 getBrush() {
        return this.brush;
    }

    public final void setBrush( EmfPathObject2 value) {
        this.brush = value;
    }

    public RectangleRecord(EmfRecord tag) {
        super(tag);
    }

    /**
     * Passes the fixed code 71 to the superclass.
     */
    public RectangleRecord() {
        super(71);
    }
}
