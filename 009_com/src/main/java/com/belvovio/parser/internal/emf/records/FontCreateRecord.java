/*
 * Pairs an int index with an EmfPathObject stored as pen on a SizedEmfRecord; the no-argument
 * constructor passes the fixed code 82 and leaves index at 0 and pen null.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject;

public final class FontCreateRecord
        extends SizedEmfRecord {
    private int index;

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex( int value) {
        this.index = value;
    }

    private EmfPathObject pen;

    public final EmfPathObject getPen() {
        return this.pen;
    }

    public final void setPen( EmfPathObject value) {
        this.pen = value;
    }

    public FontCreateRecord(EmfRecord tag) {
        super(tag);
    }

    public FontCreateRecord() {
        super(82);
    }
}
