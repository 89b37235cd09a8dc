package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.ColorIo;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.PointCodec;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.components.graphics.imaging.fileformats.emf.emf.records.PointColorRecord;

/// 
/// Handles reading and writing <see cref="PointColorRecord"/> records.
/// 
public class PairRecordHandler extends HeaderHandler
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
        PointColorRecord record2 = new PointColorRecord(record[0]);
        record2.setPoint(PointCodec.readPoint(reader));
        record2.setColor(ColorIo.readColor(reader));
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
        PointColorRecord compatible = TypeHelper.CastTo(record, PointColorRecord.class);
        PointCodec.writePoint(writer, compatible.getPoint());
        ColorIo.writeColor(writer, compatible.getColor());
    }
}
