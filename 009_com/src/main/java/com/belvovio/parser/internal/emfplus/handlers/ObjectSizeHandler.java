/*
 * Handles a record whose payload is a single 32-bit value, held as the index of an
 * EmfPlusSimpleIndexRecord. read wraps the generic record in emfRecord[0], reads four bytes and
 * stores the typed record back in that slot. write emits the index alone.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusSimpleIndexRecord;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ObjectSizeHandler extends EmfPlusRecordBase {

    @Override
    public boolean read(EmfPlusRecord[] emfRecord, BinaryReader reader, ObjectTable table) {
        EmfPlusSimpleIndexRecord indxRecord = new EmfPlusSimpleIndexRecord(emfRecord[0]);
        // The value is stored as read with no range check, so a negative index passes through
        // unchanged.
        indxRecord.setIndex(reader.readInt32());
        emfRecord[0] = indxRecord;
        return true;
    }

    @Override
    public void write(EmfPlusRecord emfRecord, BinaryWriter writer, Mode mode) {
        EmfPlusSimpleIndexRecord indxRecord = TypeHelper.CastTo(emfRecord, EmfPlusSimpleIndexRecord.class);
        // Writes exactly the four bytes read consumed.
        writer.writeInt32(indxRecord.getIndex());
    }
}
