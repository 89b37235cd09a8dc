/*
 * Holds the parts of one frame as plain references: a reserved byte array, a data byte array, the
 * WmfRecordBase it goes with, and a MemoryStream. Every accessor stores or returns the exact
 * reference it was given. An array or stream that a caller changes therefore changes here too.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.imaging.emf.CloneableBase;

public class TiffRgbFrame extends CloneableBase {

    private byte[] reserved;

    private byte[] data;

    private WmfRecordBase record;

    private MemoryStream stream;

    public WmfRecordBase getRecord() {
        return record;
    }

    public void setRecord(WmfRecordBase record) {
        this.record = record;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }


    public byte[] getReserved() {
        return reserved;
    }

    public void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public MemoryStream getStream() {
        return stream;
    }

    public void setStream(MemoryStream stream) {
        this.stream = stream;

    }
}
