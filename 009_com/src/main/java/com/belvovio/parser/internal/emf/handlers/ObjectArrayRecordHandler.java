package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.components.graphics.imaging.metafiles.objectio.ObjectEntryIo;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.components.graphics.imaging.fileformats.emf.emf.records.ObjectArrayRecord;
import com.belvovio.parser.internal.components.graphics.imaging.fileformats.emf.emf.objects.ObjectEntry;

import java.util.ArrayList;
import java.util.List;

/// 
/// Handles reading and writing <see cref="ObjectArrayRecord"/> records.
/// 
public class ObjectArrayRecordHandler extends HeaderHandler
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
        ObjectArrayRecord record2 = new ObjectArrayRecord(record[0]);

        int coutn = reader.readInt32();
        if (coutn < 0)
        {
            throw new IllegalArgumentException("Invalid object entry count: " + coutn);
        }

        // Entries are collected as they are read, so the declared count cannot
        // reserve more memory than the stream actually holds.
        List<ObjectEntry> entries = new ArrayList<ObjectEntry>();
        for (int i = 0; i < coutn; i++)
            entries.add(ObjectEntryIo.readEntry(reader));

        ObjectEntry[] items = entries.toArray(new ObjectEntry[entries.size()]);
        record2.setEntries(items);

        // Skip 8 bytes
        reader.getBaseStream().seek(8L, 1);

        record[0] = record2;
        return true;
    }

    /// 
    /// Writes record.
    /// 
    /// <param name="record">The record to write.</param>
    /// <param name="writer">A <see cref="BinaryWriter"/> object to write record to.</param>
    /// <param name="mode">A <see cref="Mode"/> object.</param>
    @Override
    public void write(EmfRecord record, BinaryWriter writer, Mode mode)
    {
        ObjectArrayRecord arrayRecord = TypeHelper.CastTo(record, ObjectArrayRecord.class);
        writer.writeInt32(arrayRecord.getEntries().length);
        ObjectEntry[] items = arrayRecord.getEntries();
        for (int i = 0; i < items.length; i++)
        {
            ObjectEntryIo.writeEntry(writer, items[i]);
        }

        writer.writeBytes(new byte[8]);
    }
}
