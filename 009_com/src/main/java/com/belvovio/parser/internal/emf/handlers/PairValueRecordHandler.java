/*
 * Reads and writes a record body of two 4-byte integers, held as the first and second values of a
 * PairValueRecord. read() wraps the generic record in r[0], reads the two values in order and
 * replaces r[0]. write() casts the record back and writes the values in the same order.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.imaging.drawing.graphics.fileformats.emf.emf.records.PairValueRecord;

public class PairValueRecordHandler extends com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler {
    @Override
    public boolean read(com.belvovio.parser.internal.emf.records.EmfRecord[] r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader reader, com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable table) {
        boolean result = true;
        PairValueRecord nativeRecord = new PairValueRecord(r[0]);
        nativeRecord.setFirstValue(reader.readInt32());
        nativeRecord.setSecondValue(reader.readInt32());
        r[0] = nativeRecord;
        return result;
    }

    @Override
    public void write(com.belvovio.parser.internal.emf.records.EmfRecord r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter writer, com.belvovio.parser.internal.c.a.i.t.geometry.Mode transform) {
        PairValueRecord nativeRecord = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.<PairValueRecord>CastTo(r, PairValueRecord.class);
        // The order must match read(): first value, then second, for 8 bytes in all.
        writer.writeInt32(nativeRecord.getFirstValue());
        writer.writeInt32(nativeRecord.getSecondValue());
    }
}
