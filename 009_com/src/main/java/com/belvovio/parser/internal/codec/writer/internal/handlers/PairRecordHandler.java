/*
 * Writes a NoteRecord as two fields, tag then kind, and always returns true.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.chart.render.internal.records.NoteRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class PairRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecord, BaseStream stream)
    {
        // The cast requires a NoteRecord; any other Record subtype throws ClassCastException here.
        NoteRecord record = (NoteRecord) abstractRecord;
        BinaryWriter binaryWriter = new BinaryWriter(stream);
        // Tag comes before kind, so swapping these two calls changes the layout a reader sees.
        binaryWriter.writeField(record.getTag());
        binaryWriter.writeField(record.getKind());
        return true;
    }
}
