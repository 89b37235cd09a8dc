/*
 * Builds a record body from a fixed 4-byte tag followed by the bytes given to setData, which must
 * be set before toBytes runs.
 */
package com.belvovio.parser.internal.c.a.e.i.records;

import com.belvovio.parser.internal.drawing2.ByteOrderConverter;

public class ArrayRecord extends Record {

    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    protected byte[] toBytes() {
        byte[] result = new byte[4 + data.length];
        int header = 0x74524E53;
        ByteOrderConverter.writeLong(header, result, 0);
        System.arraycopy(data, 0, result, 4, data.length);
        return result;
    }
}
