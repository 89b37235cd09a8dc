/*
 * Abstract base that adds an int index, 0 until set, to EmfRecord; it is built only from another
 * record.
 */
package com.belvovio.parser.internal.emf.records;

public abstract class EmfIndexRecord extends EmfRecord {
    private int index;

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex( int value) {
        this.index = value;
    }

    protected EmfIndexRecord(EmfRecord tag) {
        super(tag);
    }
}
