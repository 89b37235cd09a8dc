/*
 * Reads and writes a record whose only payload is a point decoded by PointCodec, stored as the
 * matrix of a TransformRecord2; read and write use the same codec, so the payload round-trips.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.TransformRecord2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.PointCodec;

public class EmfColorRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objectTable) {
        TransformRecord2 r = new TransformRecord2(record[0]);
        // The point is copied into the new record's matrix, and the wrapper then replaces the raw
        // record in slot 0; read always reports success.
        r.copyMatrixTo(PointCodec.readPoint(reader));
        record[0] = r;

        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter writer, Mode targetMode) {
        PointCodec.writePoint(writer, TypeHelper.castTo(record, TransformRecord2.class).getMatrix());
    }
}
