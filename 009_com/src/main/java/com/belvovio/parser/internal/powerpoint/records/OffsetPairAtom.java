/*
 * Record holding two unsigned 32-bit offsets stored in longs. They are read and written in the
 * same order, with a fixed size of 8 bytes.
 */
package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class OffsetPairAtom extends RecordBase
{

    private long offsetOne;
    private long offsetTwo;

    public OffsetPairAtom()
    {
        super();
        getRecordInfo().setRecordType(61737);
    }

    @Override
    protected void readData(BinaryRecordReader reader)
    {
        offsetOne = reader.readUInt32();
        offsetTwo = reader.readUInt32();
    }

    @Override
    public void writeData(BinaryWriter writer)
    {
        // Masking keeps only the low 32 bits, so any higher bits set in the long are dropped on
        // write.
        writer.writeUInt32(offsetOne & 0xFFFFFFFFL);
        writer.writeUInt32(offsetTwo & 0xFFFFFFFFL);
    }

    @Override
    public int getRecordSize()
    {
        return 8;
    }

    public final long getOffsetOne()
    {
        return offsetOne;
    }

    public final long getOffsetTwo()
    {
        return offsetTwo;
    }
}
