/*
 * Handles records that carry a single 32-bit integer, wrapped in a ValueRecord on read and written
 * back as the same four bytes.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.core.common.imaging.fileformats.emf.emf.records.ValueRecord;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EmfIntRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] outRecord, BinaryReader reader, ObjectTable objectTable) {
        // The new ValueRecord is built from the raw record in slot 0, which it then replaces; read
        // always returns true.
        ValueRecord r = new ValueRecord(outRecord[0]);
        r.setValue(reader.readInt32());
        outRecord[0] = r;

        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter writer, Mode targetMode) {
        // Emits only the payload; no part of the record prefix is written here.
        writer.writeInt32(TypeHelper.castTo(record, ValueRecord.class).getValue());
    }
}
