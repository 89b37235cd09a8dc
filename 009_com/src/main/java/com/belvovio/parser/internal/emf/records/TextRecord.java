/*
 * Adds int x and y and an EmfPathObject2 named brush to an ExtendedRecordBase; the no-argument
 * constructor passes the fixed code 75 to the superclass.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject2;

public final class TextRecord extends ExtendedRecordBase {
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

    /**
     * Null until setBrush runs, and the getter returns it without a check.
     */
    private EmfPathObject2 brush;

    public final EmfPathObject2 getBrush() {
        return this.brush;
    }

    public final void setBrush( EmfPathObject2 value) {
        this.brush = value;
    }

    public TextRecord(EmfRecord tag) {
        super(tag);
    }

    public TextRecord() {
        super(75);
    }
}
