/*
 * Round-trips a record whose body is one 32-bit integer. read wraps the header record from slot 0
 * in a SetIcmModeRecord, stores the value from Int32Io as its ICM mode and returns it through slot
 * 0. write casts the record and writes the value back through Int32Io.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.common.graphics.imaging.toolkit.codec.EmfRecordCodec;
import com.belvovio.parser.internal.common.graphics.imaging.toolkit.structs.Int32Io;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.common.graphics.imaging.formats.emf.emf.records.SetIcmModeRecord;

public class SetIcmModeCodec extends EmfRecordCodec {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        SetIcmModeRecord setIcmModeRecord = new SetIcmModeRecord(emfRecordArr[0]);
        // Int32Io is used in both directions instead of the reader's own readInt32. Any change to
        // how Int32Io encodes the value therefore applies to read and write alike.
        setIcmModeRecord.setIcmMode(Int32Io.readInt32(binaryReader));
        emfRecordArr[0] = setIcmModeRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        Int32Io.writeInt32(binaryWriter, TypeHelper.cast(emfRecord, SetIcmModeRecord.class).getIcmMode());
    }
}
