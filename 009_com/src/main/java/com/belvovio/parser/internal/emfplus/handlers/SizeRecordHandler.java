/*
 * Reads and writes a record whose payload is one signed 16-bit size value. read builds the typed
 * record from the base record in value[0], stores the size, puts it back and returns true. write
 * emits the size with writeShort, giving a 2-byte payload.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emfplus.records.EmfPlusSizeRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class SizeRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] value, BinaryReader reader, ObjectTable context) {
        EmfPlusSizeRecord record = new EmfPlusSizeRecord(value[0]);
        record.setSize(reader.readInt16());
        value[0] = record;
        return true;
    }

    @Override
    public void write(EmfPlusRecord value, BinaryWriter writer, Mode mode) {
        EmfPlusSizeRecord record = TypeHelper.as(value, EmfPlusSizeRecord.class);
        // The size goes out as 2 bytes, matching the readInt16 in read.
        writer.writeShort(record.getSize());
    }
}
