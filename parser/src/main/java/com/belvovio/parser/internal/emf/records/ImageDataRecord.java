/*
 * Adds an int count and a byte array, stored by reference, to EmfIndexRecord's index; nothing here
 * ties count to the array's length.
 */
package com.belvovio.parser.internal.emf.records;

public final class ImageDataRecord
        extends EmfIndexRecord {
    private int count;

    public final int getCount() {
        return this.count;
    }

    public final void setCount( int value) {
        this.count = value;
    }

    private byte[] data;

    public final byte[] getData() {
        return this.data;
    }

    public final void setData( byte[] value) {
        this.data = value;
    }

    public ImageDataRecord(EmfRecord tag) {
        super(tag);
    }
}
