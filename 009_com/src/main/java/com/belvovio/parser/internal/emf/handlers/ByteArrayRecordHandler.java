/*
 * Reads and writes a record made of a bounding rectangle, a 32-bit point count and that many
 * points encoded through ByteArrayIoHelper. Reading wraps the generic record in slot 0 of the
 * array as a PolylineRecord2 and stores it back in that slot. Writing emits the same three parts
 * in the same order, so a record read here and written back keeps its layout.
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
import com.belvovio.parser.internal.emf.records.PolylineRecord2;

public class ByteArrayRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        PolylineRecord2 polylineRecord2 = new PolylineRecord2(emfRecordArr[0]);
        polylineRecord2.setBounds(RectangleIo.readRectangle(binaryReader));
        // Java evaluates arguments left to right, so the count is consumed from the stream before
        // the point helper starts reading.
        polylineRecord2.setPoints(ByteArrayIoHelper.readPoints(binaryReader.readInt32(), binaryReader));
        emfRecordArr[0] = polylineRecord2;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        PolylineRecord2 polylineRecord2 = TypeHelper.cast(emfRecord, PolylineRecord2.class);
        RectangleIo.writeRectangle(binaryWriter, polylineRecord2.getBounds());
        // The count comes from the array length rather than a stored field, so it always matches
        // the points written next.
        binaryWriter.writeInt32(polylineRecord2.getPoints().length);
        ByteArrayIoHelper.writePoints(binaryWriter, polylineRecord2.getPoints());
    }
}
