/*
 * Record whose body is one instance byte followed by an opaque payload; both are read, written and
 * sized as they stand, and subclasses supply finishRecord.
 */
package com.belvovio.parser.internal.powerpoint.records;

public abstract class RawDataRecord extends PptRecord {

    private byte recInstance;
    private byte[] payload;

    RawDataRecord() {
        this.getHeader().setRecordType(61762);
        this.getHeader().setVersion((byte) 0);
    }

    @Override
    protected void readBody(com.belvovio.parser.internal.io.streams.BinaryRecordReader reader) {
        this.recInstance = reader.readByte();
        // The payload length is the header length minus the instance byte, which getBodySize adds
        // back as 1 + payload.length.
        this.payload = reader.readBytes(this.getHeader().getRecordLength() - 1);
    }

    protected abstract void finishRecord();

    @Override
    public void writeBody(com.belvovio.parser.internal.io.streams.BinaryWriter writer) {
        writer.writeByte(this.recInstance);
        writer.writeBytes(this.payload);
    }

    @Override
    public int getBodySize() {
        return 1 + this.payload.length;
    }

    public final int getRecInstance() {
        // Masks to 0..255, so a stored byte of -1 reads as 255.
        return this.recInstance & 255;
    }

    protected final void setRecInstance(int value) {
        this.recInstance = (byte) value;
    }

    public final byte[] getPayload() {
        return this.payload;
    }
}
