/*
 * Reads and writes a record body that is one color, held on a ColorRecord. read() wraps the
 * generic record from r[0], stores the color read by ColorIo and replaces r[0]. write() casts the
 * record back and writes the color with ColorIo, so the byte layout is defined in one helper.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.imaging.drawing.graphics.fileformats.emf.emf.records.ColorRecord;

public class TransformRecordHandler2 extends com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler {
    @Override
    public boolean read(com.belvovio.parser.internal.emf.records.EmfRecord[] r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader reader, com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable table) {
        boolean result = true;
        ColorRecord nativeRecord = new ColorRecord(r[0]);
        nativeRecord.setColor(com.belvovio.parser.internal.c.a.i.t.wmfconvert.ColorIo.readColor(reader));
        r[0] = nativeRecord;
        return result;
    }

    @Override
    public void write(com.belvovio.parser.internal.emf.records.EmfRecord r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter writer, com.belvovio.parser.internal.c.a.i.t.geometry.Mode transform) {
        // The record passed in must be the ColorRecord type that read() created.
        com.belvovio.parser.internal.c.a.i.t.wmfconvert.ColorIo.writeColor(writer, com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.<ColorRecord>CastTo(r, ColorRecord.class).getColor());
    }
}
