/*
 * Handles a record with no body. read consumes no bytes and only replaces the header record in
 * slot 0 with an EndPathRecord2 wrapping it. write emits nothing, so both directions agree on a
 * zero-length body.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.common.graphics.imaging.toolkit.codec.EmfRecordCodec;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.EndPathRecord2;

public class NoOpRecordCodec extends EmfRecordCodec {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        // Slot 0 must still be replaced even though nothing is read, so the caller receives the
        // specialised record type.
        emfRecordArr[0] = new EndPathRecord2(emfRecordArr[0]);
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
    }
}
