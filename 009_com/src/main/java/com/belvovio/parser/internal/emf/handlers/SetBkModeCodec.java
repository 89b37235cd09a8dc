/*
 * Round-trips a record whose body is one 32-bit integer. read wraps the header record from slot 0
 * in a SetBkModeRecord, stores the integer as its mode and returns it through slot 0. write casts
 * back to SetBkModeRecord and writes that mode.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.common.graphics.imaging.toolkit.codec.EmfRecordCodec;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.SetBkModeRecord;

public class SetBkModeCodec extends EmfRecordCodec {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        SetBkModeRecord setBkModeRecord = new SetBkModeRecord(emfRecordArr[0]);
        // No range check is applied, so any int32 value, negative ones included, is kept unchanged
        // and written back unchanged.
        setBkModeRecord.setMode(binaryReader.readInt32());
        emfRecordArr[0] = setBkModeRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        binaryWriter.writeInt32(TypeHelper.cast(emfRecord, SetBkModeRecord.class).getMode());
    }
}
