/*
 * Converts a record body of a bounding rectangle plus start and end points to and from an
 * EmfArcRecord. Read fills the record from the stream in that order and write emits the same three
 * values in the same order, so the two methods must change together.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfArcRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.PointCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class EmfArcRecordCodec extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] records, BinaryReader reader, ObjectTable objects) {
        EmfArcRecord record = new EmfArcRecord(records[0]);
        record.setBounds(RectangleIo.readRectangle(reader));
        record.setStart(PointCodec.readPoint(reader));
        record.setEnd(PointCodec.readPoint(reader));
        records[0] = record;
        return true;
    }

    @Override
    public void write(EmfRecord source, BinaryWriter writer, Mode mode) {
        // TypeHelper.CastTo obtains the typed record from the generic source before its fields are
        // written.
        EmfArcRecord record = TypeHelper.CastTo(source, EmfArcRecord.class);
        RectangleIo.writeRectangle(writer, record.getBounds());
        PointCodec.writePoint(writer, record.getStart());
        PointCodec.writePoint(writer, record.getEnd());
    }
}
