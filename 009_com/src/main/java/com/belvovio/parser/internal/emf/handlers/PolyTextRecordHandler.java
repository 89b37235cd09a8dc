/*
 * Reads and writes an ArcRecord2 made of bounds, an int and two floats held as left, top and
 * right, a 32-bit count, and that many EmfObject entries handled by ObjectReader. Both directions
 * take a base position 8 bytes before the stream position at entry and pass it to ObjectReader
 * with the value 1. write emits the record only when it holds zero or one object. With more
 * objects it sets the shared Mode value to 2 and writes no bytes.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfObject;
import com.belvovio.parser.internal.emf.records.ArcRecord2;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.core.graphics.imaging.tools.codecs.ObjectReader;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class PolyTextRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] recordRef, BinaryReader reader, ObjectTable objectTable) {
        // The base is taken before any field is read, because reading the rectangle first would
        // move the position and shift it.
        long recordPosition = reader.getBaseStream().getPosition() - 8;
        ArcRecord2 r = new ArcRecord2(recordRef[0]);
        r.setBounds(RectangleIo.readRectangle(reader));

        r.setLeft(reader.readInt32());
        // The int and the two floats must stay in this order, since write emits them in the same
        // sequence.
        r.setTop(reader.readSingle());
        r.setRight(reader.readSingle());
        int count = reader.readInt32();
        EmfObject[] points = new EmfObject[count];
        // A new ObjectReader is built for each object, all with the same base position; a count of
        // zero leaves an empty array.
        for (int i = 0, points_length = count; i < points_length; i++) {
            ObjectReader rec = new ObjectReader(recordPosition, 1);
            points[i] = rec.read(reader);
        }
        r.setPoints(points);

        recordRef[0] = r;
        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter writer, Mode contextState) {
        ArcRecord2 r = (ArcRecord2) record;
        EmfObject[] objs = r.getPoints();
        // Zero or one object takes the normal path; two or more skip writing entirely and only set
        // the Mode value.
        if (objs.length > 1) {
            // more than one object is not written in this form
            contextState.value = 2;
        } else {
            // This is taken before the rectangle is written, matching the point where read took
            // its base.
            long recordPosition = writer.getBaseStream().getPosition() - 8;
            RectangleIo.writeRectangle(writer, r.getBounds());
            writer.writeInt32(r.getLeft());
            writer.writeSingle(r.getTop());
            writer.writeSingle(r.getRight());
            int count = objs.length;
            writer.writeInt32(count);

            // One ObjectReader serves every object here, built with the same base and value as in
            // read.
            ObjectReader rec = new ObjectReader(recordPosition, 1);
            for (int i = 0; i < count; i++) {
                rec.write(writer, objs[i]);
            }
        }
    }
}
