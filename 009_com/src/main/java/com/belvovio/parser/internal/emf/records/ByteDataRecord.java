/*
 * Holds a record's raw bytes and derives its size from them; the size cannot be set directly.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.core.graphics.imaging.system.Exceptions.NotSupportedException2;

public final class ByteDataRecord extends DataRecord {
    // fields
    private byte[] bytes;

    // c'tor
    public ByteDataRecord(EmfRecord source) {
        super(source);
    }

    // methods
    public void setBytes(byte[] bytes)
    {
        // Keeps the caller's array itself rather than a copy, so later changes to that array
        // change the size that getSize reports.
        this.bytes = bytes;
    }

    // properties
    // the size is read from the first four bytes
    @Override
    public int getSize() {
        return ByteConverter.getInt32(this.bytes, 0);
    }

    @Override
    public void setSize(int value) {
        // The size only ever comes from the stored bytes, so any attempt to set it throws.
        throw new NotSupportedException2();
    }
}
