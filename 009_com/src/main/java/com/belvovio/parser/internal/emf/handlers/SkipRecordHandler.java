/*
 * Passes over a record's body without decoding it. read() moves the stream forward by the record
 * size minus the header and leaves r[0] unchanged. write() emits no bytes.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public class SkipRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] r, BinaryReader reader, ObjectTable table) {
        boolean result = true;
        // jump over the record body; the 8-byte header has already been read
        int skip = r[0].getSize() - 8;
        reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() + skip);
        return result;
    }

    @Override
    public void write(EmfRecord r, BinaryWriter writer, Mode transform) {
        // Nothing is written here; the only effect is that transform.value is set to 2 for the
        // caller.
        transform.value = 2;
    }
}
