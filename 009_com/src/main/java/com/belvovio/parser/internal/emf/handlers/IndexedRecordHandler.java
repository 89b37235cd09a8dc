/*
 * Reads and writes a record whose body is a single pen, stored on an EmptyPropertyRecord. read()
 * wraps the generic record from r[0], fills the pen through PenIo and puts the typed record back
 * into r[0]. write() casts the record back and writes the pen with PenIo.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmptyPropertyRecord;
import com.belvovio.parser.internal.imaging.drawing.graphics.metafile.pens.PenIo;

public class IndexedRecordHandler extends com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler {
    @Override
    public boolean read(com.belvovio.parser.internal.emf.records.EmfRecord[] r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader reader, com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable table) {
        boolean result = true;
        EmptyPropertyRecord nativeRecord = new EmptyPropertyRecord(r[0]);
        nativeRecord.setPen(PenIo.readPen(reader));
        r[0] = nativeRecord;
        return result;
    }

    @Override
    public void write(com.belvovio.parser.internal.emf.records.EmfRecord r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter writer, com.belvovio.parser.internal.c.a.i.t.geometry.Mode transform) {
        // The record passed in must be the EmptyPropertyRecord type that read() produced.
        PenIo.writePen(writer, com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.<EmptyPropertyRecord>CastTo(r, EmptyPropertyRecord.class).getPen());
    }
}
