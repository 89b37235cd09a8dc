/*
 * Round-trips a record whose body is one 32-bit integer. read wraps the header record from slot 0
 * in a SetMapModeRecord, stores the integer as its map mode and returns it through slot 0. write
 * casts to SetMapModeRecord and writes that value.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.common.graphics.imaging.toolkit.codec.EmfRecordCodec;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.SetMapModeRecord;

public class SetTextColorCodec extends EmfRecordCodec {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        SetMapModeRecord setMapModeRecord = new SetMapModeRecord(emfRecordArr[0]);
        // Four bytes are consumed, and the value is kept unvalidated so write can reproduce it
        // exactly.
        setMapModeRecord.setMapMode(binaryReader.readInt32());
        emfRecordArr[0] = setMapModeRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        binaryWriter.writeInt32(TypeHelper.cast(emfRecord, SetMapModeRecord.class).getMapMode());
    }
}
