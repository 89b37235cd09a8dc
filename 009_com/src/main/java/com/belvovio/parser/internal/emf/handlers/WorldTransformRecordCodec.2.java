/*
 * Reads and writes a record whose only payload is a bounding rectangle, carried in a
 * CloseFigureRecord. read replaces storage[0] with it, and write emits the rectangle from
 * getBounds.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.CloseFigureRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class WorldTransformRecordCodec extends HeaderHandler {

    @Override
    public boolean read(EmfRecord[] storage, BinaryReader binaryReader, ObjectTable objectTable) {
        CloseFigureRecord t = new CloseFigureRecord(storage[0]);
        // Nothing follows the rectangle in this read.
        t.writeTo(RectangleIo.readRectangle(binaryReader));
        storage[0] = t;
        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter binaryWriter, Mode taskMode) {
        // TypeHelper.cast is applied before the bounds are taken, and write adds nothing after the
        // rectangle.
        RectangleIo.writeRectangle(binaryWriter, TypeHelper.cast(record, CloseFigureRecord.class).getBounds());
    }
}
