/*
 * Reads and writes a PolyPolylineRecord stored as a bounding rectangle, a 32-bit count and that
 * many points handled by ByteArrayIoHelper. Read swaps the record in slot 0 for the typed one, and
 * write casts it back and emits rectangle, count and points in that same order.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.ByteArrayIoHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.PolyPolylineRecord;

public class PointArrayRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        PolyPolylineRecord polyPolylineRecord = new PolyPolylineRecord(emfRecordArr[0]);
        polyPolylineRecord.setBounds(RectangleIo.readRectangle(binaryReader));
        // The int32 count is consumed before the helper runs, since Java evaluates arguments from
        // left to right.
        polyPolylineRecord.setPoints(ByteArrayIoHelper.readPoints(binaryReader.readInt32(), binaryReader));
        emfRecordArr[0] = polyPolylineRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        PolyPolylineRecord polyPolylineRecord = TypeHelper.cast(emfRecord, PolyPolylineRecord.class);
        RectangleIo.writeRectangle(binaryWriter, polyPolylineRecord.getBounds());
        // The count always matches the array written next because it is the array's own length.
        binaryWriter.writeInt32(polyPolylineRecord.getPoints().length);
        ByteArrayIoHelper.writePoints(binaryWriter, polyPolylineRecord.getPoints());
    }
}
