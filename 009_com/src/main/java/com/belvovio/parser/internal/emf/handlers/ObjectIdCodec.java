/*
 * Converts a record body holding a single point to and from a ModifyTransformRecord. Reading puts
 * the point into the record's matrix, and writing emits that matrix as a point again, so the body
 * has the same layout in both directions.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.ModifyTransformRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.PointCodec;

public class ObjectIdCodec extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] records, BinaryReader reader, ObjectTable objects) {
        ModifyTransformRecord record = new ModifyTransformRecord(records[0]);
        record.copyMatrixTo(PointCodec.readPoint(reader));
        records[0] = record;
        // The method has no failure path, so every call returns true after replacing element 0.
        return true;
    }

    @Override
    public void write(EmfRecord source, BinaryWriter writer, Mode mode) {
        PointCodec.writePoint(writer, TypeHelper.CastTo(source, ModifyTransformRecord.class).getMatrix());
    }
}
