/*
 * Reads and writes a payload of one int32 flags value, stored on an EmfPlusFlaggedRecord. Read
 * wraps the generic record from slot 0 and replaces it. Write casts back to the typed record and
 * emits the same four bytes.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusFlaggedRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.common.imaging.tools.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EmfPlusFlagRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] outputRecord, BinaryReader reader, ObjectTable objectTable) {
        EmfPlusFlaggedRecord flaggedRecord = new EmfPlusFlaggedRecord(outputRecord[0]);
        // The value is stored as read, with no bits checked or masked here.
        flaggedRecord.setFlags(reader.readInt32());
        outputRecord[0] = flaggedRecord;
        return true;
    }

    @Override
    public void write(EmfPlusRecord inputRecord, BinaryWriter writer, Mode objectTable) {
        writer.writeInt32(TypeHelper.CastTo(inputRecord, EmfPlusFlaggedRecord.class).getFlags());
    }
}
