/*
 * Reads and writes a record whose payload is one 32-bit value, stored through setValue and read
 * back through getValue. read builds the typed record from the base record in value[0], puts it
 * back and returns true. write emits the value with writeInt32, giving a 4-byte payload.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emfplus.records.EmfPlusUnsignedIntRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class UnsignedIntRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] value, BinaryReader reader, ObjectTable context) {
        EmfPlusUnsignedIntRecord record = new EmfPlusUnsignedIntRecord(value[0]);
        // The value is read with readInt32, the same width that writeInt32 uses in write.
        record.setValue(reader.readInt32());
        value[0] = record;
        return true;
    }

    @Override
    public void write(EmfPlusRecord value, BinaryWriter writer, Mode mode) {
        EmfPlusUnsignedIntRecord record = TypeHelper.as(value, EmfPlusUnsignedIntRecord.class);
        writer.writeInt32(record.getValue());
    }
}
