package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.components.graphics.imaging.fileformats.emf.emf.records.ExtDataAltRecord;

/// 
/// Handles reading and writing <see cref="ExtDataAltRecord"/> records.
/// 
public class ExtDataAltRecordHandler extends HeaderHandler
{
    /// 
    /// Reads record.
    /// 
    /// <param name="record">A record object already partially read.</param>
    /// <param name="reader">A <see cref="BinaryReader"/> object to read record from.</param>
    /// <param name="objectTable">An <see cref="ObjectTable"/> object; not used by this handler.</param>
    /// <returns>
    /// Always <b>true</b>.
    /// </returns>
    @Override
    public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objectTable)
    {
        ExtDataAltRecord record2 = new ExtDataAltRecord(record[0]);
        record2.setType(reader.readInt32());
        record2.setFirstSize(reader.readInt32());
        record2.setSecondSize(reader.readInt32());

        final long datalen = (long) record2.getFirstSize() + record2.getSecondSize();
        if (record2.getFirstSize() < 0 || record2.getSecondSize() < 0 || datalen > record[0].getSize() - 20L)
        {
            throw new IllegalStateException("Invalid data size in record.");
        }
        if (datalen > 0)
        {
            record2.setData(reader.readBytes((int) datalen));
        }

        record[0] = record2;
        return true;
    }

    /// 
    /// Writes record.
    /// 
    /// <param name="record">The record to write.</param>
    /// <param name="writer">A <see cref="BinaryWriter"/> object to write record to.</param>
    /// <param name="mode">A <see cref="Mode"/> object that receives the write mode.</param>
    @Override
    public void write(EmfRecord record, BinaryWriter writer, Mode mode)
    {
        mode.value = 2;
    }
}
