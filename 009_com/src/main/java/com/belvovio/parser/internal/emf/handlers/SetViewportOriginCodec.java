/*
 * Round-trips a record whose body is four 32-bit integers. read wraps the header record from slot
 * 0 in a RectangleRecord2, sets left, top, right and bottom in that stream order and returns it
 * through slot 0. write casts back and emits the four values in the same order.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.common.graphics.imaging.toolkit.codec.EmfRecordCodec;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.RectangleRecord2;

public class SetViewportOriginCodec extends EmfRecordCodec {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        RectangleRecord2 rectangleRecord2 = new RectangleRecord2(emfRecordArr[0]);
        // The order left, top, right, bottom must match write exactly, since the values carry no
        // tags. This consumes 16 bytes. Nothing checks that left is at most right or that top is
        // at most bottom, so an inverted rectangle round-trips unchanged.
        rectangleRecord2.setLeft(binaryReader.readInt32());
        rectangleRecord2.setTop(binaryReader.readInt32());
        rectangleRecord2.setRight(binaryReader.readInt32());
        rectangleRecord2.setBottom(binaryReader.readInt32());
        emfRecordArr[0] = rectangleRecord2;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        // Write expects the RectangleRecord2 built by read, and the four values come out in the
        // order read took them in.
        RectangleRecord2 rectangleRecord2 = TypeHelper.cast(emfRecord, RectangleRecord2.class);
        binaryWriter.writeInt32(rectangleRecord2.getLeft());
        binaryWriter.writeInt32(rectangleRecord2.getTop());
        binaryWriter.writeInt32(rectangleRecord2.getRight());
        binaryWriter.writeInt32(rectangleRecord2.getBottom());
    }
}
