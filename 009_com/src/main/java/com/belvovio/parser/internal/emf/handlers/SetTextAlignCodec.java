/*
 * Round-trips a record whose body is one 32-bit integer. read wraps the header record from slot 0
 * in a SelectPaletteRecord, stores the integer as its palette index and returns it through slot 0.
 * write casts to SelectPaletteRecord and writes that index.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.common.graphics.imaging.toolkit.codec.EmfRecordCodec;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.SelectPaletteRecord;

public class SetTextAlignCodec extends EmfRecordCodec {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        SelectPaletteRecord selectPaletteRecord = new SelectPaletteRecord(emfRecordArr[0]);
        // The index is stored as read, with no bounds check against any palette. Resolving it is
        // left to whatever consumes the record.
        selectPaletteRecord.setPaletteIndex(binaryReader.readInt32());
        emfRecordArr[0] = selectPaletteRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        binaryWriter.writeInt32(TypeHelper.cast(emfRecord, SelectPaletteRecord.class).getPaletteIndex());
    }
}
