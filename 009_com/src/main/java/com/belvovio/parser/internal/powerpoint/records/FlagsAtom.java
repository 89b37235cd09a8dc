/*
 * Record holding one 32-bit flag word, which is zero until it is read or set. readData, writeData
 * and the fixed size of 4 must change together.
 */
package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class FlagsAtom extends RecordBase
{

    private int flags;

    public FlagsAtom()
    {
        super();
        getRecordInfo().setRecordType(2021);
        flags = 0;
    }

    @Override
    protected void readData(BinaryRecordReader reader)
    {
        flags = reader.readInt32();
    }

    @Override
    public void writeData(BinaryWriter writer)
    {
        writer.writeInt32(flags);
    }

    @Override
    public int getRecordSize()
    {
        return 4;
    }

    public final int getFlags()
    {
        return flags;
    }

    public final void setFlags(int value)
    {
        flags = value;
    }
}
