/*
 * Pairs an int index with an EmfFontObject held in a field named brush, on top of SizedEmfRecord;
 * both stay 0 and null until their setters run.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfFontObject;

public final class BrushRecord extends SizedEmfRecord {
    private int index;

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex( int value) {
        this.index = value;
    }

    private EmfFontObject brush;

    public final EmfFontObject getBrush() {
        return this.brush;
    }

    public final void setBrush( EmfFontObject value) {
        this.brush = value;
    }

    public BrushRecord(EmfRecord tag) {
        super(tag);
    }

    /**
     * Passes the fixed code 38 to the superclass.
     */
    public BrushRecord() {
        super(38);
    }
}
