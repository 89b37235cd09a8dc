/*
 * Holds the data of one arc-style draw record: a bounds rectangle owned for the record's lifetime,
 * an int x, two float coordinates and an EmfObject brush, all set by callers after construction.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfObject;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class ArcRecord extends EmfDrawRecord {
    /**
     * Final and created eagerly, so getBounds never returns null and always hands out this same
     * live instance.
     */
    private final Rectangle2 bounds = new Rectangle2();

    public final Rectangle2 getBounds() {
        return this.bounds;
    }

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

    private float left;

    public final float getLeft() {
        return this.left;
    }

    public final void setLeft( float value) {
        this.left = value;
    }

    private float top;

    public final float getTop() {
        return this.top;
    }

    public final void setTop( float value) {
        this.top = value;
    }

    private EmfObject brush;

    public final EmfObject getBrush() {
        return this.brush;
    }

    public final void setBrush( EmfObject value) {
        this.brush = value;
    }

    public ArcRecord(EmfRecord tag) {
        super(tag);
    }

    /**
     * Passes the fixed code 84 to the superclass; the other fields keep their defaults of 0, 0.0f
     * and null until set.
     */
    public ArcRecord() {
        super(84);
    }
}
