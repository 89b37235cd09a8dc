/*
 * read wraps the header record from slot 0 in a HandleRecord, stores one 32-bit integer as its
 * handle and returns it through slot 0. write emits no bytes and only sets the caller's Mode to 2.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.common.graphics.imaging.toolkit.codec.EmfRecordCodec;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.HandleRecord;

public class SetPolyFillModeCodec extends EmfRecordCodec {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        HandleRecord handleRecord = new HandleRecord(emfRecordArr[0]);
        handleRecord.setHandle(binaryReader.readInt32());
        emfRecordArr[0] = handleRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        // Mode is a mutable holder shared with the caller, so the value 2 is still visible after
        // write returns. Nothing is written to the stream.
        mode.value = 2;
    }
}
