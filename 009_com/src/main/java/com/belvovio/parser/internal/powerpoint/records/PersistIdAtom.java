/*
 * Atom of record type 11009 holding one unsigned 32-bit persist id, read and written as four bytes
 * and set to 1 on construction.
 */
package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class PersistIdAtom extends AtomRecord {

    private long persistId; // unsigned int - 32 bits required

    public PersistIdAtom() {
        getHeader().setRecordType(11009);
        setPersistId(1);
    }

    @Override
    protected void readFields(BinaryRecordReader reader) {
        persistId = reader.readUInt32();
    }

    @Override
    public void writeFields(BinaryWriter writer) {
        writer.writeUInt32(persistId & 0xFFFFFFFFL);
    }

    /**
     * Returns the size of the record in bytes.
     */
    @Override
    public int getRecordSize() {
        // Four bytes, matching the single UInt32 handled by readFields and writeFields.
        return 4;
    }

    public final void setPersistId(int value) {
        // The mask keeps the int's bits as an unsigned value: for example, -1 becomes 4294967295
        // (0xFFFFFFFF).
        persistId = value & 0xFFFFFFFFL;
    }
}
