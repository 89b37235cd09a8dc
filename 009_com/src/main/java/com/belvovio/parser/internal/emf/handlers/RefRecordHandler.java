/*
 * Reads and writes a record body that is one matrix, held on a WorldTransformRecord2. read() wraps
 * the generic record from r[0], copies in the matrix read by MatrixIo and replaces r[0]. write()
 * casts the record back and writes the matrix through MatrixIo, so both directions share one
 * matrix layout.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.WorldTransformRecord2;
import com.belvovio.parser.internal.imaging.drawing.graphics.metafile.wmfconvert.MatrixIo;

public class RefRecordHandler extends com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler {
    @Override
    public boolean read(com.belvovio.parser.internal.emf.records.EmfRecord[] r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader reader, com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable table) {
        boolean result = true;
        WorldTransformRecord2 nativeRecord = new WorldTransformRecord2(r[0]);
        nativeRecord.copyMatrixTo(MatrixIo.readMatrix(reader));
        r[0] = nativeRecord;
        return result;
    }

    @Override
    public void write(com.belvovio.parser.internal.emf.records.EmfRecord r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter writer, com.belvovio.parser.internal.c.a.i.t.geometry.Mode transform) {
        // r must be the WorldTransformRecord2 type that read() produced.
        MatrixIo.writeMatrix(writer, com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.<WorldTransformRecord2>CastTo(r, WorldTransformRecord2.class).getMatrix());
    }
}
