package com.belvovio.parser.internal.c.a.i.t.handlers2;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

/**
 * Base handler for header-only EMF records.
 */
public abstract class HeaderHandler extends RecordHandler<EmfRecord> {

    /**
     * Reads the header-only record.
     *
     * @param reader the binary reader
     * @return the parsed record
     */
    public static EmfRecord readHeader(final BinaryReader reader) {
        // The type is read before the size. Swapping the two reads would misparse every
        // header-only record.
        final EmfRecord record = new EmfRecord();
        record.setType(reader.readInt());
        record.setSize(reader.readInt());
        return record;
    }

    @Override
    public void write(
            final EmfRecord record,
            final BinaryWriter writer,
            final Mode mode) {
        // No bytes reach the writer. The only effect is the value 2 reported back through mode.
        mode.value = 2;
    }
}
