/*
 * Reads and writes a record made of a bounding rectangle, a 32-bit integer, two 32-bit floats and
 * a brush object, through an ArcRecord. Both directions build an ObjectReader from the record's
 * start position and the constant 2, so the object is handled the same way on read and write. read
 * replaces storage[0] with the result.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.ArcRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.bundled.vendor.imaging.serialization.objects.ObjectReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class ExtTextRecordCodec extends HeaderHandler {

    @Override
    public boolean read(EmfRecord[] storage, BinaryReader binaryReader, ObjectTable objectTable) {
        // The record starts 8 bytes back, at its type and size fields.
        long getBase = binaryReader.getBaseStream().getPosition() - 8L;
        ArcRecord t = new ArcRecord(storage[0]);
        t.writeTo(RectangleIo.readRectangle(binaryReader));
        t.setX(binaryReader.readInt32());
        t.setLeft(binaryReader.readSingle());
        t.setTop(binaryReader.readSingle());
        t.setBrush(new ObjectReader(getBase, 2).read(binaryReader));
        storage[0] = t;
        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter binaryWriter, Mode taskMode) {
        // This assumes the writer sits just past the 8-byte record header, as on read; any other
        // position would shift the base given to ObjectReader.
        long getBase = binaryWriter.getBaseStream().getPosition() - 8L;
        ArcRecord t = TypeHelper.cast(record, ArcRecord.class);
        RectangleIo.writeRectangle(binaryWriter, t.getBounds());
        binaryWriter.writeInt32(t.getX());
        binaryWriter.writeSingle(t.getLeft());
        binaryWriter.writeSingle(t.getTop());
        // The object goes last, after the fixed fields, matching the read order.
        new ObjectReader(getBase, 2).write(binaryWriter, t.getBrush());
    }
}
