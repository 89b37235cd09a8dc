/*
 * Handles a record with no payload: read only replaces the generic record in emfRecord[0] with an
 * EmfPlusReservedRecord, and write emits nothing.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusReservedRecord;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public class PassThroughHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] emfRecord, BinaryReader reader, ObjectTable table) {
        // The reader is never used, so the stream position is left exactly where the caller had
        // it.
        emfRecord[0] = new EmfPlusReservedRecord(emfRecord[0]);
        return true;
    }

    /**
     * Writes nothing, matching read consuming nothing.
     */
    @Override
    public void write(EmfPlusRecord emfRecord, BinaryWriter writer, Mode mode) {
        // This record has no payload to write.
    }
}
