/*
 * Handles a record whose body is just a bounds rectangle. read wraps the header record from slot 0
 * in a TransformRecord, copies the rectangle read by RectangleIo into it and stores it back in
 * slot 0. write casts the record and writes the bounds back through RectangleIo, so both
 * directions share one rectangle layout.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.common.graphics.imaging.toolkit.codec.EmfRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.TransformRecord;

public class ModifyWorldTransformCodec extends EmfRecordCodec {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        TransformRecord transformRecord = new TransformRecord(emfRecordArr[0]);
        transformRecord.copyBoundsTo(RectangleIo.readRectangle(binaryReader));
        emfRecordArr[0] = transformRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        // The cast targets TransformRecord, so write expects the record that read produced, not
        // the bare header record.
        RectangleIo.writeRectangle(binaryWriter, TypeHelper.cast(emfRecord, TransformRecord.class).getBounds());
    }
}
