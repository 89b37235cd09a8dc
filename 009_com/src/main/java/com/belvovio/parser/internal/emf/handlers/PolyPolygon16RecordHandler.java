/*
 * Handles a PolylineRecord whose table holds several point lists. It reads bounds, a list count, a
 * total point count, one 32-bit length per list, and then the points through PointCodec. write
 * derives the list count, the total and the lengths from the table, so those header values are
 * never stored on the record.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.PolylineRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.BinaryArrayIo;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.PointCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class PolyPolygon16RecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] recordRef, BinaryReader reader, ObjectTable objectTable) {
        PolylineRecord r = new PolylineRecord(recordRef[0]);
        r.setBounds(RectangleIo.readRectangle(reader));
        int entry_count = reader.readInt32();

        // Skipped on read because the lengths array below already fixes how many points each list
        // takes.
        reader.readInt32(); // total point count
        // One length per list is read, entry_count of them, before any point data.
        int[] ps = BinaryArrayIo.readIntArray(entry_count, reader);
        r.setTable(PointCodec.readPointLists(ps, reader));
        recordRef[0] = r;
        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter writer, Mode contextState) {
        PolylineRecord r = TypeHelper.CastTo(record, PolylineRecord.class);
        RectangleIo.writeRectangle(writer, r.getBounds());
        Point2[][] m = r.getTable();
        writer.writeInt32(m.length);
        // The total is recomputed with countSegments from the table rather than kept from read.
        writer.writeInt32(BinaryArrayIo.countSegments(m));
        // The lengths are written in table order, which is the order the point lists follow.
        BinaryArrayIo.writePathCounts(writer, m);
        PointCodec.writePointLists(writer, m);
    }
}
