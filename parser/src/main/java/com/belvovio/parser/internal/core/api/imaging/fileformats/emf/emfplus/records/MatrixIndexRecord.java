/*
 * Attribute record that stores one int index alongside the copied header fields.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class MatrixIndexRecord extends AttributeBaseRecord {

    public MatrixIndexRecord(EmfPlusRecord other) {
        super(other);
    }

    private int index;

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int value) {
        this.index = value;
    }


}
