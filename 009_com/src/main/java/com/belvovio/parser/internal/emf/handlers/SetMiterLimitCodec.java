/*
 * Round-trips a record whose body is one 32-bit integer. read wraps the header record from slot 0
 * in an EmfSetBkColorRecord, stores the integer as that record's color and returns it through slot
 * 0. write casts to EmfSetBkColorRecord and writes the stored color.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.common.graphics.imaging.toolkit.codec.EmfRecordCodec;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.EmfSetBkColorRecord;

public class SetMiterLimitCodec extends EmfRecordCodec {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        EmfSetBkColorRecord emfSetBkColorRecord = new EmfSetBkColorRecord(emfRecordArr[0]);
        // The raw int32 is kept as is, with no conversion to a color object, so write can emit
        // exactly the bytes read.
        emfSetBkColorRecord.setColor(binaryReader.readInt32());
        emfRecordArr[0] = emfSetBkColorRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        binaryWriter.writeInt32(TypeHelper.cast(emfRecord, EmfSetBkColorRecord.class).getColor());
    }
}
