/*
 * Reads and writes a record holding a matrix that SixFieldCodec decodes and encodes as six fields.
 * read builds the typed record from the base record in value[0], stores the decoded matrix and
 * returns true. write hands the stored matrix back to the same codec, so the two sides stay
 * symmetric.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emfplus.records.EmfPlusTransformRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.emfplus.codec.SixFieldCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class TransformRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] value, BinaryReader reader, ObjectTable context) {
        EmfPlusTransformRecord record = new EmfPlusTransformRecord(value[0]);
        // The matrix layout and its byte count are fixed by SixFieldCodec alone; this handler
        // reads nothing else.
        record.setMatrix(SixFieldCodec.readSix(reader));
        value[0] = record;
        return true;
    }

    @Override
    public void write(EmfPlusRecord value, BinaryWriter writer, Mode mode) {
        EmfPlusTransformRecord record = TypeHelper.as(value, EmfPlusTransformRecord.class);

        // The record is converted to the transform type before its matrix is passed to the codec.
        SixFieldCodec.writeSix(record.getMatrix(), writer);
    }
}
