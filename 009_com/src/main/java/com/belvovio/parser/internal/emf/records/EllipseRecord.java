/*
 * Holds an ellipse-style draw record: a final bounds rectangle, an int x, float left and top, and
 * an EmfObject stored as pen; the setters store values without checks.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfObject;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class EllipseRecord extends EmfDrawRecord {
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

    /**
     * Null until setPen runs; getPen returns whatever reference was stored.
     */
    private EmfObject pen;

    public final EmfObject getPen() {
        return this.pen;
    }

    public final void setPen( EmfObject value) {
        this.pen = value;
    }

    public EllipseRecord(EmfRecord tag) {
        super(tag);
    }

    /**
     * Passes the fixed code 83 to the superclass, so a record built this way has every field
     * except bounds at its default.
     */
    public EllipseRecord() {
        super(83);
    }
}
