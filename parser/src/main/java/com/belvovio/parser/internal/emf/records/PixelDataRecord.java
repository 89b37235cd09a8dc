/*
 * Adds an int count and a byte array to EmfIndexRecord's index and is built only from another
 * record; the array is stored by reference.
 */
package com.belvovio.parser.internal.emf.records;

public final class PixelDataRecord extends EmfIndexRecord {
    private int count;

    public final int getCount() {
        return this.count;
    }

    public final void setCount( int value) {
        this.count = value;
    }

    private byte[] data;

    public final void setData( byte[] value) {
        this.data = value;
    }

    public PixelDataRecord(EmfRecord tag) {
        super(tag);
    }
}
