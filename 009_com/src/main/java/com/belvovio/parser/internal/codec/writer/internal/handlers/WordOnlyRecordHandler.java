/*
 * Writes an IndexRecord as a single unsigned 16-bit value from its left field.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.chart.render.internal.records.IndexRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class WordOnlyRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecord, BaseStream stream)
    {
        IndexRecord record = (IndexRecord) abstractRecord;
        // The 65535 mask keeps the low 16 bits, so 65536 is written as 0 and -2 as 65534.
        new BinaryWriter(stream).writeUInt16(record.getLeft() & 65535);
        return true;
    }
}
