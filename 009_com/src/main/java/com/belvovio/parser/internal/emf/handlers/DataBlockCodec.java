/*
 * Reads a record body of a reserved 32-bit value, a byte count and that many bytes into a
 * PixelDataRecord. Writing emits no bytes and only sets mode.value to 2 for the caller.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.PixelDataRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public class DataBlockCodec extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] records, BinaryReader reader, ObjectTable objects) {
        PixelDataRecord record = new PixelDataRecord(records[0]);
        record.setReserved(reader.readInt32());
        record.setCount(reader.readInt32());
        // The data length comes from the count read just before it, so the reserved value must be
        // consumed first to keep the stream aligned.
        record.setData(reader.readBytes(record.getCount()));
        records[0] = record;
        return true;
    }

    @Override
    public void write(EmfRecord source, BinaryWriter writer, Mode mode) {
        mode.value = 2;
    }
}
