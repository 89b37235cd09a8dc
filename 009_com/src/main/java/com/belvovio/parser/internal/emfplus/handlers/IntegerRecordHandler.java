/*
 * Reads and writes a record whose payload is a single 32-bit integer value. read builds the typed
 * record from the base record in value[0], stores the integer, puts the record back in value[0]
 * and returns true. write emits only that integer.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emfplus.records.EmfPlusIntegerRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class IntegerRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] value, BinaryReader reader, ObjectTable context) {
        EmfPlusIntegerRecord record = new EmfPlusIntegerRecord(value[0]);
        record.setValue(reader.readInt32());
        value[0] = record;
        return true;
    }

    @Override
    public void write(EmfPlusRecord value, BinaryWriter writer, Mode mode) {
        // The generic record is converted to the integer record type before its value is read, so
        // write expects the type that read produced.
        EmfPlusIntegerRecord record = TypeHelper.as(value, EmfPlusIntegerRecord.class);
        writer.writeInt32(record.getValue());
    }
}
