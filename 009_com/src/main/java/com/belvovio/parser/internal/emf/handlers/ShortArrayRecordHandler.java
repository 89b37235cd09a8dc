/*
 * Reads and writes a PolyBezierRecord2 laid out as a bounding rectangle, a 32-bit point count and
 * points encoded by PointCodec. Read replaces the record in slot 0 with the typed record, and
 * write casts it and writes the parts back in the order read consumes them.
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
import com.belvovio.parser.internal.emf.records.PolyBezierRecord2;

public class ShortArrayRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        PolyBezierRecord2 polyBezierRecord2 = new PolyBezierRecord2(emfRecordArr[0]);
        polyBezierRecord2.setBounds(RectangleIo.readRectangle(binaryReader));
        // Since arguments are evaluated left to right, the count is read before PointCodec begins
        // on the points.
        polyBezierRecord2.setPoints(PointCodec.readPoints(binaryReader.readInt32(), binaryReader));
        emfRecordArr[0] = polyBezierRecord2;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        PolyBezierRecord2 polyBezierRecord2 = TypeHelper.cast(emfRecord, PolyBezierRecord2.class);
        RectangleIo.writeRectangle(binaryWriter, polyBezierRecord2.getBounds());
        // The written count is the array length, so it cannot disagree with the points that
        // follow.
        binaryWriter.writeInt32(polyBezierRecord2.getPoints().length);
        PointCodec.writePoints(binaryWriter, polyBezierRecord2.getPoints());
    }
}
