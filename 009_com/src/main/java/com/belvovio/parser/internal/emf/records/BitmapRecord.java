/*
 * Carries one draw record made of a final bounds rectangle, an int x, y, width and height, and an
 * EmfPathObject2 brush; the setters fill it and the getters read it back.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class BitmapRecord extends EmfDrawRecord {
    private final Rectangle2 bounds = new Rectangle2();

    public final Rectangle2 getBounds() {
        return this.bounds;
    }

    /**
     * Passes the held bounds to the argument's copyTo instead of reassigning the field, which is
     * final.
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

    private int width;

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth( int value) {
        this.width = value;
    }

    private int height;

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight( int value) {
        this.height = value;
    }

    private EmfPathObject2 brush;

    public final EmfPathObject2 getBrush() {
        return this.brush;
    }

    public final void setBrush( EmfPathObject2 value) {
        this.brush = value;
    }

    public BitmapRecord(EmfRecord tag) {
        super(tag);
    }

    /**
     * Passes the fixed code 72 to the superclass; the four ints start at 0 and the brush at null.
     */
    public BitmapRecord() {
        super(72);
    }
}
