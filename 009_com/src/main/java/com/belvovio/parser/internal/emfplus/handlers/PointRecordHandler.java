/*
 * Reads and writes a record holding a point as two signed 16-bit values, X first and then Y. read
 * replaces value[0] with the decoded record and returns true, and write emits the same two values
 * with writeShort, making the payload 4 bytes.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emfplus.records.EmfPlusPointRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class PointRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] value, BinaryReader reader, ObjectTable context) {
        EmfPlusPointRecord record = new EmfPlusPointRecord(value[0]);
        // X must be read before Y to match the order in which write emits them.
        record.setX(reader.readInt16());
        record.setY(reader.readInt16());
        value[0] = record;
        return true;
    }

    @Override
    public void write(EmfPlusRecord value, BinaryWriter writer, Mode mode) {
        EmfPlusPointRecord record = TypeHelper.as(value, EmfPlusPointRecord.class);
        // The record is converted to the point type first, so write expects the type that read
        // produced.
        writer.writeShort(record.getX());
        writer.writeShort(record.getY());
    }
}
