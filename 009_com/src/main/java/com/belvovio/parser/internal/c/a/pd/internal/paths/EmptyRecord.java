/*
 * Record with marker 6 that keeps no input; toBytes yields a zero-filled 26-byte buffer with 6 at
 * byte 1.
 */
package com.belvovio.parser.internal.c.a.pd.internal.paths;

public class EmptyRecord extends PathRecord {
    public EmptyRecord(byte[] rec) {
    }

    @Override
    public byte[] toBytes() {
        byte[] buffer = new byte[getRecordSize()];
        buffer[1] = 0x06;
        return buffer;
    }
}
