package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.PointCodec;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.components.graphics.imaging.fileformats.emf.emf.records.Group;

/// 
/// Handles reading and writing <see cref="Group"/> records.
/// 
public class TransformRecordHandler extends HeaderHandler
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
        Group record2 = new Group(record[0]);

        record2.setOrigin(PointCodec.readPoint(reader));
        record2.setMode(reader.readInt32());
        record2.setHorizontalValue(reader.readInt32());
        record2.setVerticalValue(reader.readInt32());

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
        Group record2 = TypeHelper.CastTo(record, Group.class);
        PointCodec.writePoint(writer, record2.getOrigin());
        writer.writeInt32(record2.getMode());
        writer.writeInt32(record2.getHorizontalValue());
        writer.writeInt32(record2.getVerticalValue());
    }
}
