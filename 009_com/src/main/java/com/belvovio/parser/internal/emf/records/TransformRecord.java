/*
 * Draw record holding a final Point2 named transform plus int width and height; it is built only
 * from an existing record.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;

public final class TransformRecord extends EmfDrawRecord {
    private final Point2 transform = new Point2();

    public final Point2 getTransform() {
        return this.transform;
    }

    /**
     * Passes the held point to the argument's copyTo rather than reassigning the final field.
     */
    public final void applyTo(Point2 value) {
        value.copyTo(this.transform);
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

    public TransformRecord(EmfRecord tag) {
        super(tag);
    }
}
