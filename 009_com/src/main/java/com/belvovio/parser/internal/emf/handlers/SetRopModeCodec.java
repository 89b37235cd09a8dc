/*
 * Round-trips a record whose body is one 32-bit integer. read wraps the header record from slot 0
 * in a SetRopModeRecord, stores the integer as its ROP mode and returns it through slot 0. write
 * casts to SetRopModeRecord and writes that value.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.common.graphics.imaging.toolkit.codec.EmfRecordCodec;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.common.graphics.imaging.formats.emf.emf.records.SetRopModeRecord;

public class SetRopModeCodec extends EmfRecordCodec {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        SetRopModeRecord setRopModeRecord = new SetRopModeRecord(emfRecordArr[0]);
        // Any int32 is accepted without validation. An unexpected value is kept and later written
        // back unchanged rather than rejected.
        setRopModeRecord.setRopMode(binaryReader.readInt32());
        emfRecordArr[0] = setRopModeRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        binaryWriter.writeInt32(TypeHelper.cast(emfRecord, SetRopModeRecord.class).getRopMode());
    }
}
