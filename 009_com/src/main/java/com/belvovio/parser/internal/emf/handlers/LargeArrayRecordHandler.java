/*
 * Reads and writes a PolyLineToRecord laid out as a bounding rectangle, a 32-bit point count and
 * the points, encoded through ByteArrayIoHelper. The record in slot 0 is replaced by the typed
 * record on read, and write emits the three parts in the order read consumes them.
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
import com.belvovio.parser.internal.emf.records.PolyLineToRecord;

public class LargeArrayRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        PolyLineToRecord polyLineToRecord = new PolyLineToRecord(emfRecordArr[0]);
        polyLineToRecord.setBounds(RectangleIo.readRectangle(binaryReader));
        // Left-to-right argument evaluation means the count is taken off the stream before
        // ByteArrayIoHelper reads any point.
        polyLineToRecord.setPoints(ByteArrayIoHelper.readPoints(binaryReader.readInt32(), binaryReader));
        emfRecordArr[0] = polyLineToRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        PolyLineToRecord polyLineToRecord = TypeHelper.cast(emfRecord, PolyLineToRecord.class);
        RectangleIo.writeRectangle(binaryWriter, polyLineToRecord.getBounds());
        // Deriving the count from getPoints().length means a changed point array is written with a
        // matching count.
        binaryWriter.writeInt32(polyLineToRecord.getPoints().length);
        ByteArrayIoHelper.writePoints(binaryWriter, polyLineToRecord.getPoints());
    }
}
