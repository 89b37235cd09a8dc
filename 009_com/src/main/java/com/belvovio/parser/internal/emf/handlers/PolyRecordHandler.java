/*
 * Reads and writes a PolyBezierToRecord made of a bounding rectangle, a 32-bit point count and the
 * points, encoded through PointCodec. Read puts the typed record in slot 0 in place of the generic
 * one; write emits the same three parts in the order that read expects.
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
import com.belvovio.parser.internal.emf.records.PolyBezierToRecord;

public class PolyRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        PolyBezierToRecord polyBezierToRecord = new PolyBezierToRecord(emfRecordArr[0]);
        polyBezierToRecord.setBounds(RectangleIo.readRectangle(binaryReader));
        // Argument order matters here: the count is read from the stream first, then PointCodec
        // reads that many points.
        polyBezierToRecord.setPoints(PointCodec.readPoints(binaryReader.readInt32(), binaryReader));
        emfRecordArr[0] = polyBezierToRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        PolyBezierToRecord polyBezierToRecord = TypeHelper.cast(emfRecord, PolyBezierToRecord.class);
        RectangleIo.writeRectangle(binaryWriter, polyBezierToRecord.getBounds());
        // Using getPoints().length as the count keeps a modified point array and its count in
        // step.
        binaryWriter.writeInt32(polyBezierToRecord.getPoints().length);
        PointCodec.writePoints(binaryWriter, polyBezierToRecord.getPoints());
    }
}
