/*
 * Reads and writes a record made of a bounding rectangle, a 32-bit integer, two 32-bit floats and
 * a pen object, through an EllipseRecord. On both read and write, the pen is handled by an
 * ObjectReader built from the record start and the constant 1. read replaces storage[0] with the
 * result.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EllipseRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.bundled.vendor.imaging.serialization.objects.ObjectReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class TextRecordCodec extends HeaderHandler {

    @Override
    public boolean read(EmfRecord[] storage, BinaryReader binaryReader, ObjectTable objectTable) {
        // The record starts 8 bytes back, at its type and size fields.
        long getBase = binaryReader.getBaseStream().getPosition() - 8L;
        EllipseRecord arcRecord = new EllipseRecord(storage[0]);
        arcRecord.writeTo(RectangleIo.readRectangle(binaryReader));
        arcRecord.setX(binaryReader.readInt32());
        arcRecord.setLeft(binaryReader.readSingle());
        arcRecord.setTop(binaryReader.readSingle());
        // The object is read last, after the fixed fields, and stored as the pen.
        arcRecord.setPen(new ObjectReader(getBase, 1).read(binaryReader));

        storage[0] = arcRecord;
        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter binaryWriter, Mode taskMode) {
        // This is computed before anything is written, so it assumes the writer is positioned just
        // after the 8-byte record header, as on read.
        long getBase = binaryWriter.getBaseStream().getPosition() - 8L;
        EllipseRecord ellipseRecord = TypeHelper.cast(record, EllipseRecord.class);
        RectangleIo.writeRectangle(binaryWriter, ellipseRecord.getBounds());
        binaryWriter.writeInt32(ellipseRecord.getX());
        binaryWriter.writeSingle(ellipseRecord.getLeft());
        binaryWriter.writeSingle(ellipseRecord.getTop());
        // This uses the same base rule and the same constant as read.
        new ObjectReader(getBase, 1).write(binaryWriter, ellipseRecord.getPen());

    }
}
