/*
 * Base for the per-type EMF+ record handlers kept in RecordRegistry. readFields fills the common
 * 12-byte header, two 16-bit values and then two 32-bit values, before a handler reads the body.
 * The default write emits nothing and only sets mode.value to 2.
 */
package com.belvovio.parser.internal.imaging.engine.core.common.emfplus;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.handlers2.RecordHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public abstract class EmfPlusRecordBase extends RecordHandler<EmfPlusRecord>
{
    
    public static void readFields(final EmfPlusRecord record, final BinaryReader reader)
    {
        record.setType(reader.readUInt16());
        record.setFlags(reader.readUInt16());
        record.setSize(reader.readInt32());
        record.setDataSize(reader.readInt32());
    }
    
    @Override
    public void write(final EmfPlusRecord record, final BinaryWriter writer,
                      final Mode mode)
    {
        mode.value = 2;
    }
}
