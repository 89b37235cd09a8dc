/*
 * Reads and writes a record holding a width and a height as two signed 16-bit values, width first.
 * read builds the typed record from the base record in value[0], fills both fields and returns
 * true. write emits the same two values with writeShort, giving a 4-byte payload.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emfplus.records.EmfPlusRectRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class RectRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] value, BinaryReader reader, ObjectTable context) {
        EmfPlusRectRecord record = new EmfPlusRectRecord(value[0]);
        // Width comes before height here and in write, so changing the order on one side breaks
        // round-tripping.
        record.setWidth(reader.readInt16());
        record.setHeight(reader.readInt16());
        value[0] = record;
        return true;
    }

    @Override
    public void write(EmfPlusRecord value, BinaryWriter writer, Mode mode) {
        EmfPlusRectRecord record = TypeHelper.as(value, EmfPlusRectRecord.class);

        writer.writeShort(record.getWidth());
        writer.writeShort(record.getHeight());
    }
}
