/*
 * Writes EMF+ records by handing each one, together with the handler RecordRegistry gives for its
 * type, to RecordWriterBase.writeItem. writeContent emits the 12-byte header in the same order
 * readFields reads it. setAlignedOffset sets the size and data size from the offset passed in.
 */
package com.belvovio.parser.internal.imaging.engine.core.common.emfplus;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.imaging.engine.core.common.writers.RecordWriterBase;

public class RecordWriter extends RecordWriterBase<EmfPlusRecord>
{
    
    @Override
    public int expectedSize()
    {
        return 12;
    }
    
    public RecordWriter(final BinaryWriter writer, final Mode mode)
    {
        super(writer, mode);
    }
    
    public void writeRecords(final EmfPlusRecord[] records)
    {
        for (int i = 0; i < records.length; ++i)
        {
            final EmfPlusRecord record = records[i];
            this.writeItem(RecordRegistry.findHandler(record.getType()), record);
        }
    }
    
    @Override
    protected void writeContent(final BinaryWriter writer, final EmfPlusRecord record)
    {
        writer.writeShort(record.getType());
        writer.writeShort(record.getFlags());
        writer.writeInt32(record.getSize());
        writer.writeInt32(record.getDataSize());
    }
    
    @Override
    protected void setAlignedOffset(final EmfPlusRecord record, final int offset)
    {
        // Size counts the 12-byte header plus the offset, while data size counts only the offset:
        // offset 20 gives size 32 and data size 20.
        record.setSize(offset + this.expectedSize());
        record.setDataSize(offset);
    }
}
