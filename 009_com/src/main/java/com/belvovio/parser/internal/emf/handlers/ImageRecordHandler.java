/*
 * Handles the same layout as ImageDataRecordHandler, but points go through PointCodec and the
 * record is typed as PolyPolygonRecord. The order is bounds, a 32-bit count, count points, then
 * count bytes read with ImageDataRecordHandler.readBytes.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.PolyPolygonRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.PointCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class ImageRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] recordRef, BinaryReader reader, ObjectTable objectTable) {
        PolyPolygonRecord r = new PolyPolygonRecord(recordRef[0]);
        r.setBounds(RectangleIo.readRectangle(reader));
        // This single value sets both the number of points and the number of trailing bytes.
        int entry_count = reader.readInt32();
        r.setEntries(PointCodec.readPoints(entry_count, reader));
        r.setData(ImageDataRecordHandler.readBytes(entry_count, reader));
        recordRef[0] = r;
        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter writer, Mode contextState) {
        // CastTo narrows the base record to the type that read created, so write expects a
        // PolyPolygonRecord.
        PolyPolygonRecord r = TypeHelper.CastTo(record, PolyPolygonRecord.class);
        RectangleIo.writeRectangle(writer, r.getBounds());
        Point2[] m = r.getEntries();
        byte[] d = r.getData();
        // The byte block is written without its length, so its size must equal the point count for
        // read to line up again.
        writer.writeInt32(m.length);
        PointCodec.writePoints(writer, m);
        writer.writeBytes(d);
    }
}
