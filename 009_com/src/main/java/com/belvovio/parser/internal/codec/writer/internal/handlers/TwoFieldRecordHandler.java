/*
 * Writes a PairRecord as two fields, tag then kind, and always returns true.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.chart.render.internal.records.PairRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class TwoFieldRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecord, BaseStream stream)
    {
        // Passing another Record subtype makes this cast throw ClassCastException before anything
        // is written.
        PairRecord record = (PairRecord) abstractRecord;
        BinaryWriter binaryWriter = new BinaryWriter(stream);
        // Swapping these two calls would change the order a reader sees.
        binaryWriter.writeField(record.getTag());
        binaryWriter.writeField(record.getKind());
        return true;
    }
}
