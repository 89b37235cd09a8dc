/*
 * Reads and writes a record body that is one rectangle, kept as the bounds of an
 * EmfBeginPathRecord. read() wraps r[0], reads the rectangle through RectangleIo and stores the
 * typed record back in r[0]. write() casts it back and writes the bounds.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfBeginPathRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class RectRecordHandler extends com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler {
    @Override
    public boolean read(com.belvovio.parser.internal.emf.records.EmfRecord[] r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader reader, com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable table) {
        boolean result = true;
        EmfBeginPathRecord nativeRecord = new EmfBeginPathRecord(r[0]);
        // The rectangle is assigned with setBounds here, whereas the other rectangle-reading
        // handlers in this package use copyBoundsTo.
        nativeRecord.setBounds(RectangleIo.readRectangle(reader));
        r[0] = nativeRecord;
        return result;
    }

    @Override
    public void write(com.belvovio.parser.internal.emf.records.EmfRecord r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter writer, com.belvovio.parser.internal.c.a.i.t.geometry.Mode transform) {
        // r must be the EmfBeginPathRecord type that read() produced.
        RectangleIo.writeRectangle(writer, com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.<EmfBeginPathRecord>CastTo(r, EmfBeginPathRecord.class).getBounds());
    }
}
