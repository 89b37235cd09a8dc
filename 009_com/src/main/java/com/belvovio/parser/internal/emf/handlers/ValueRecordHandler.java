/*
 * Reads and writes a record body of one size value, held on a SizeRecord. read() wraps r[0],
 * stores the size read by SizeIo and replaces r[0]. write() casts the record back and writes
 * getSizeValue() through SizeIo.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.imaging.drawing.graphics.fileformats.emf.emf.records.SizeRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.SizeIo;

public class ValueRecordHandler extends com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler {
    @Override
    public boolean read(com.belvovio.parser.internal.emf.records.EmfRecord[] r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader reader, com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable table) {
        boolean result = true;
        SizeRecord nativeRecord = new SizeRecord(r[0]);
        nativeRecord.setSize(SizeIo.readSize(reader));
        r[0] = nativeRecord;
        return result;
    }

    @Override
    public void write(com.belvovio.parser.internal.emf.records.EmfRecord r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter writer, com.belvovio.parser.internal.c.a.i.t.geometry.Mode transform) {
        // The record must be the SizeRecord type that read() created, and SizeIo handles the byte
        // layout on both sides.
        SizeIo.writeSize(writer, com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.<SizeRecord>CastTo(r, SizeRecord.class).getSizeValue());
    }
}
