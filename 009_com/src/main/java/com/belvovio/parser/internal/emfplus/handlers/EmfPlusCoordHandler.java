/*
 * Reads and writes a payload that is one integer, handled by Int32Codec and stored as the value of
 * an EmfPlusCoordRecord. No validation is applied, so any value the codec returns is accepted.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusCoordRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.common.imaging.tools.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.Int32Codec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EmfPlusCoordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] outputRecord, BinaryReader reader, ObjectTable objectTable) {
        // The generic record in slot 0 is wrapped and given the value, then placed back into slot
        // 0 for the caller.
        EmfPlusCoordRecord coordRecord = new EmfPlusCoordRecord(outputRecord[0]);
        coordRecord.setValue(Int32Codec.readInt(reader));
        outputRecord[0] = coordRecord;
        return true;
    }

    @Override
    public void write(EmfPlusRecord inputRecord, BinaryWriter writer, Mode objectTable) {
        // Casts to EmfPlusCoordRecord and writes its value with the same codec that read used, so
        // the layout is symmetric.
        Int32Codec.writeInt(TypeHelper.CastTo(inputRecord, EmfPlusCoordRecord.class).getValue(), writer);
    }
}
