/*
 * Converts a body of three 32-bit values plus a trailing reserved value to and from a ScaleRecord.
 * Reading discards the fourth value and writing always emits 0 in its place, so the body is four
 * integers in both directions.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.ScaleRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public class ScaleRecordCodec extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] records, BinaryReader reader, ObjectTable objects) {
        ScaleRecord record = new ScaleRecord(records[0]);
        record.setX(reader.readInt32());
        record.setY(reader.readInt32());
        record.setZ(reader.readInt32());
        // Trailing reserved value is skipped.
        reader.readInt32();
        records[0] = record;
        return true;
    }

    @Override
    public void write(EmfRecord source, BinaryWriter writer, Mode mode) {
        // A source that is not already a ScaleRecord is wrapped in a new one built from it,
        // instead of failing a cast.
        ScaleRecord record = source instanceof ScaleRecord ? (ScaleRecord) source : new ScaleRecord(source);
        writer.writeInt32(record.getX());
        writer.writeInt32(record.getY());
        writer.writeInt32(record.getZ());
        writer.writeInt32(0);
    }
}
