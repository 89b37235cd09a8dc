/*
 * Reads and writes a payload of two single-precision values, stored as first and second on an
 * EmfPlusPairRecord. Both are read with readSingle and written with writeSingle, four bytes each,
 * in this order.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusPairRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.common.imaging.tools.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EmfPlusPairIntHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] outputRecord, BinaryReader reader, ObjectTable objectTable) {
        // Wraps the record in slot 0, fills both values in stream order, then puts the typed
        // record back into slot 0.
        EmfPlusPairRecord pairRecord = new EmfPlusPairRecord(outputRecord[0]);
        pairRecord.setFirst(reader.readSingle());
        pairRecord.setSecond(reader.readSingle());
        outputRecord[0] = pairRecord;
        return true;
    }

    @Override
    public void write(EmfPlusRecord inputRecord, BinaryWriter writer, Mode objectTable) {
        EmfPlusPairRecord pairRecord = TypeHelper.CastTo(inputRecord, EmfPlusPairRecord.class);
        // The write order must match read: first, then second.
        writer.writeSingle(pairRecord.getFirst());
        writer.writeSingle(pairRecord.getSecond());
    }
}
