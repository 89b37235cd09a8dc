/*
 * Holds an escher record whose body is one raw byte block, filled from a length, a byte slice or a
 * UTF-16 string. The header is written by writeTo, and readData and writeData move the block
 * itself. getRecordSize counts the 6-byte header plus the block, and resize keeps the existing
 * prefix when the block changes size.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;
import com.aspose.slides.ms.system.text.UnicodeEncoding;

/**
 *  An escher record holding a raw data block.
 *
 */

public class DataRecord extends RecordBase {

    /**
     * Two bytes of ID and flags plus four bytes of length, matching what writeTo emits.
     */
    private static final int HEADER_SIZE = 6;

    protected byte[] data;

    public DataRecord(int recordId, int length) {
        super(recordId, false);
        data = new byte[length];
    }

    public DataRecord(int recordId, byte[] blip) {
        this(recordId, blip, 0, blip.length);
    }

    public DataRecord(int recordId, byte[] blip, int offset, int length) {
        super(recordId, false);
        data = new byte[length];
        System.arraycopy(blip, offset, data, 0, length);
    }

    /**
     * Stores the string as UTF-16 bytes followed by a two-byte zero terminator, so "ab" gives 4 +
     * 2 = 6 bytes.
     */
    public DataRecord(int recordId, String stringData) {
        super(recordId, false);
        byte[] strData = new UnicodeEncoding().getBytes(stringData);
        this.data = new byte[strData.length + 2];
        System.arraycopy(strData, 0, this.data, 0, strData.length);
        this.data[this.data.length - 1] = 0;
        this.data[this.data.length - 2] = 0;
    }

    /**
     * Writes the header info
     */
    @Override
    void writeTo(BinaryWriter output) {
        // ORs 0x4000 into the ID when the record is complex and always sets 0x8000, so ID 5 that
        // is not complex is written as 0x8005, followed by the 32-bit block length.
        output.writeInt16((short) ((short) getRecordId() | (isComplex() ? (short) 16384 : (short) 0) | (short) 32768));
        output.writeInt32(data.length);
    }

    void readData(BinaryReader reader) {
        reader.read(data, 0, data.length);
    }

    void writeData(BinaryWriter writer) {
        writer.write(data);
    }

    @Override
    int getRecordSize() {
        return HEADER_SIZE + getData().length;
    }

    /**
     * Returns the data for this record.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Returns the length of the data block for this record.
     */
    public int getDataLength() {
        return data.length;
    }

    /**
     * Copies min(old, new) bytes: growing leaves zero padding after the old data, and shrinking
     * from 10 to 4 keeps only the first 4 bytes.
     */
    protected void resize(int newSize) {
        byte[] dataRef = data;
        data = new byte[newSize];
        System.arraycopy(dataRef, 0, data, 0, dataRef.length < data.length ? dataRef.length : data.length);
    }
}
