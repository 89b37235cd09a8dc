/*
 * Handles a record whose payload is one 32-bit value, held as the mode of an EmfPlusModeRecord.
 * read wraps the generic record in emfRecord[0], reads four bytes and stores the typed record
 * back. write emits the mode alone.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusModeRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ResourceIdHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] emfRecord, BinaryReader reader, ObjectTable table) {
        EmfPlusModeRecord modeRecord = new EmfPlusModeRecord(emfRecord[0]);
        // The value is stored as read with no range check, so any 32-bit value is accepted.
        modeRecord.setMode(reader.readInt32());
        emfRecord[0] = modeRecord;
        return true;
    }

    @Override
    public void write(EmfPlusRecord emfRecord, BinaryWriter writer, Mode mode) {
        EmfPlusModeRecord modeRecord = TypeHelper.CastTo(emfRecord, EmfPlusModeRecord.class);
        // Writes exactly the four bytes read consumed, keeping the payload size unchanged.
        writer.writeInt32(modeRecord.getMode());
    }
}
