/*
 * Keeps the bounds, usage value and byte payload set on one record built from a source EmfRecord.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;

public final class DibDataRecord extends PlainEmfRecord {
    private final Rectangle2 bounds = new Rectangle2();
    private int usage;
    private byte[] data;

    public DibDataRecord(EmfRecord data) {
        super(data);
    }

    public void setBounds(Rectangle2 value) {
        value.copyTo(bounds);
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }

    /**
     * Keeps the array reference rather than a copy, and a null array is accepted.
     */
    public void setData(byte[] value) {
        this.data = value;
    }
}
