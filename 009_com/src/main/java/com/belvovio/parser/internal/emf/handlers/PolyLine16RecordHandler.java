/*
 * Handles a PolyPolygonRecord2 holding several polygons: bounds, a polygon count, a total point
 * count, one 32-bit length per polygon, and then all points through ByteArrayIoHelper. write
 * rebuilds every count from the polygon array, so nothing beyond the bounds and the polygons needs
 * to be stored on the record.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.PolyPolygonRecord2;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.BinaryArrayIo;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.ByteArrayIoHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class PolyLine16RecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] recordRef, BinaryReader reader, ObjectTable objectTable) {
        PolyPolygonRecord2 r = new PolyPolygonRecord2(recordRef[0]);
        r.setBounds(RectangleIo.readRectangle(reader));
        int entry_count = reader.readInt32();

        // The total point count is consumed and dropped; only the per-polygon lengths decide how
        // the points are read.
        reader.readInt32(); // total point count
        // entry_count lengths are read here, and they must precede the points that readPointLists
        // consumes.
        int[] ps = BinaryArrayIo.readIntArray(entry_count, reader);
        r.setPolygons(ByteArrayIoHelper.readPointLists(ps, reader));
        recordRef[0] = r;
        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter writer, Mode contextState) {
        PolyPolygonRecord2 r = TypeHelper.CastTo(record, PolyPolygonRecord2.class);
        RectangleIo.writeRectangle(writer, r.getBounds());
        Point2[][] m = r.getPolygons();
        writer.writeInt32(m.length);
        // countSegments recomputes the value that read skipped, using the same array whose points
        // are written below.
        writer.writeInt32(BinaryArrayIo.countSegments(m));
        // The per-polygon lengths go out in array order so that a read splits the points the same
        // way.
        BinaryArrayIo.writePathCounts(writer, m);
        ByteArrayIoHelper.writePointLists(writer, m);
    }
}
