/*
 * Stores a usage value and a byte payload set by its reader; the array is kept by reference, not
 * copied.
 */
package com.belvovio.parser.internal.emf.records;

public final class BitmapRecord2 extends PlainEmfRecord {
    private int usage;
    private byte[] data;

    public BitmapRecord2(EmfRecord data) {
        super(data);
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
