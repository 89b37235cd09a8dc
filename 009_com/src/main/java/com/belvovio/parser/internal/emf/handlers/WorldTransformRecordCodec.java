/*
 * Converts a record body of one rectangle and two points to and from a WorldTransformRecord3,
 * where the rectangle is held as the record's matrix and the points as its first and second
 * values. Read and write keep the order rectangle, first, second.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.WorldTransformRecord3;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.PointCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class WorldTransformRecordCodec extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] records, BinaryReader reader, ObjectTable objects) {
        WorldTransformRecord3 record = new WorldTransformRecord3(records[0]);
        // The rectangle read here becomes the matrix value, so the matrix occupies the leading
        // bytes of the body.
        record.copyMatrixTo(RectangleIo.readRectangle(reader));
        record.copyFirstTo(PointCodec.readPoint(reader));
        record.copySecondTo(PointCodec.readPoint(reader));
        records[0] = record;
        return true;
    }

    @Override
    public void write(EmfRecord source, BinaryWriter writer, Mode mode) {
        // CastTo yields the typed record before its matrix and points are written.
        WorldTransformRecord3 record = TypeHelper.CastTo(source, WorldTransformRecord3.class);
        RectangleIo.writeRectangle(writer, record.getMatrix());
        PointCodec.writePoint(writer, record.getFirst());
        PointCodec.writePoint(writer, record.getSecond());
    }
}
