/*
 * Reads and writes a record made of a header decoded by HeaderCodec, followed by three 32-bit
 * integers: version, then logical DPI on X, then on Y. Both sides keep that order. Unlike the
 * other handlers here, write also changes the mode object passed in, setting its value to 0 after
 * all fields are written.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusHeaderRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.emfplus.codec.HeaderCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class PathRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] value, BinaryReader reader, ObjectTable context) {
        EmfPlusHeaderRecord record = new EmfPlusHeaderRecord(value[0]);
        record.setHeader(HeaderCodec.readHeader(reader));
        // The three integers follow the header directly, so their order must stay the same as in
        // write.
        record.setVersion(reader.readInt32());
        record.setLogicalDpiX(reader.readInt32());
        record.setLogicalDpiY(reader.readInt32());
        value[0] = record;
        return true;
    }

    @Override
    public void write(EmfPlusRecord value, BinaryWriter writer, Mode mode) {
        EmfPlusHeaderRecord record = TypeHelper.as(value, EmfPlusHeaderRecord.class);

        HeaderCodec.writeHeader(record.getHeader(), writer);
        writer.writeInt32(record.getVersion());
        writer.writeInt32(record.getLogicalDpiX());
        writer.writeInt32(record.getLogicalDpiY());

        // This changes the caller's mode object, so any later code that reads mode.value sees 0
        // after a header record is written.
        mode.value = 0;
    }
}
