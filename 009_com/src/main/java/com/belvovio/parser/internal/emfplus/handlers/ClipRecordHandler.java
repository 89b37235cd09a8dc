/*
 * Reads and writes a record whose only payload is one 32-bit integer, stored as the record's
 * region. read returns true after replacing value[0] with the decoded record, and write emits just
 * that integer, so the two sides mirror each other.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emfplus.records.EmfPlusClipRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ClipRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] value, BinaryReader reader, ObjectTable context) {
        EmfPlusClipRecord record = new EmfPlusClipRecord(value[0]);
        record.setRegion(reader.readInt32());

        // The caller gets the decoded record back through the one-element array, and the base
        // record it held was passed into the new record's constructor.
        value[0] = record;
        return true;
    }

    @Override
    public void write(EmfPlusRecord value, BinaryWriter writer, Mode mode) {
        EmfPlusClipRecord record = TypeHelper.as(value, EmfPlusClipRecord.class);

        writer.writeInt32(record.getRegion());
    }
}
