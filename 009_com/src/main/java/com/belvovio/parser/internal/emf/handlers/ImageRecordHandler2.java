/*
 * Reads and writes a polygon-style record: a bounding rectangle, a 32-bit point count and the
 * points, encoded through PointCodec. Reading builds a PolygonRecord from the record in slot 0 and
 * puts it back in that slot; writing casts the record and emits the same parts in the same order.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.PointCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.PolygonRecord;

public class ImageRecordHandler2 extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        PolygonRecord polygonRecord = new PolygonRecord(emfRecordArr[0]);
        polygonRecord.setBounds(RectangleIo.readRectangle(binaryReader));
        // The count is read first because arguments are evaluated left to right, and PointCodec
        // then reads that many points.
        polygonRecord.setPoints(PointCodec.readPoints(binaryReader.readInt32(), binaryReader));
        emfRecordArr[0] = polygonRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        PolygonRecord polygonRecord = TypeHelper.cast(emfRecord, PolygonRecord.class);
        RectangleIo.writeRectangle(binaryWriter, polygonRecord.getBounds());
        // Writing the array length as the count keeps the count and the points consistent with
        // what read() expects.
        binaryWriter.writeInt32(polygonRecord.getPoints().length);
        PointCodec.writePoints(binaryWriter, polygonRecord.getPoints());
    }
}
