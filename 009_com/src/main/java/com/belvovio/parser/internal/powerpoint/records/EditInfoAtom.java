/*
 * Fixed 8-byte record: a 32-bit unsigned offset followed by a 32-bit persist id, read and written
 * in the same order. The constructor also sets instance and version to 1, so a new atom carries
 * them before anything is read.
 */
package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class EditInfoAtom extends RecordBase
{

    private long offsetToEdit;
    private int persistId;

    EditInfoAtom()
    {
        super();
        getRecordInfo().setRecordType(4115);
        getRecordInfo().setRecordInstance((short)1);
        getRecordInfo().setRecordVersion((byte)1);
    }

    @Override
    protected void readData(BinaryRecordReader reader)
    {
        this.offsetToEdit = reader.readUInt32();
        this.persistId = reader.readInt32();
    }

    @Override
    public void writeData(BinaryWriter writer)
    {
        // Masking writes only the low 32 bits of the long offset.
        writer.writeUInt32(this.offsetToEdit & 0xFFFFFFFFL);
        writer.writeInt32(this.persistId);
    }

    @Override
    public int getRecordSize()
    {
        return 8;
    }

    public final long getOffsetToEdit()
    {
        return this.offsetToEdit;
    }
}
