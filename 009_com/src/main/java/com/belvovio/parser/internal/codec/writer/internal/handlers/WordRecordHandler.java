/*
 * Writes a ClipRecord as one unsigned 16-bit value from its left field, and nothing more.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.chart.render.internal.records.ClipRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class WordRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecord, BaseStream stream)
    {
        ClipRecord record = (ClipRecord) abstractRecord;
        // Only the low 16 bits survive the mask, so -1 becomes 65535. A non-ClipRecord input
        // throws ClassCastException at the cast before this line.
        new BinaryWriter(stream).writeUInt16(record.getLeft() & 65535);
        return true;
    }
}
