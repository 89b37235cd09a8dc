/*
 * Reads and writes a PolyRecord as bounds, a 32-bit count, and that many points through
 * PointCodec, kept as its matrices. write repeats the read order exactly.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.PolyRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.PointCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class PolyLineRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] recordRef, BinaryReader reader, ObjectTable objectTable) {
        PolyRecord r = new PolyRecord(recordRef[0]);
        r.setBounds(RectangleIo.readRectangle(reader));
        // The count is read inline and used at once, so it must sit directly after the rectangle.
        r.setMatrices(PointCodec.readPoints(reader.readInt32(), reader));
        recordRef[0] = r;
        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter writer, Mode contextState) {
        PolyRecord r = TypeHelper.CastTo(record, PolyRecord.class);
        RectangleIo.writeRectangle(writer, r.getBounds());
        Point2[] m = r.getMatrices();
        // The length of the matrices array becomes the count, so it always matches the points
        // written next.
        writer.writeInt32(m.length);
        PointCodec.writePoints(writer, m);
    }
}
