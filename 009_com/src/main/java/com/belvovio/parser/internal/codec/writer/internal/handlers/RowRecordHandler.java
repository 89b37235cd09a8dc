/*
 * Writes a FullFormRecord as eight fields in the order tag, kind, weight, depth, width, height,
 * start, end, with nothing optional.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.chart.render.internal.records.FullFormRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class RowRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecord, BaseStream stream)
    {
        // Any Record that is not a FullFormRecord makes this cast throw ClassCastException.
        FullFormRecord record = (FullFormRecord) abstractRecord;
        BinaryWriter binaryWriter = new BinaryWriter(stream);
        binaryWriter.writeField(record.getTag());
        binaryWriter.writeField(record.getKind());
        binaryWriter.writeField(record.getWeight());
        binaryWriter.writeField(record.getDepth());
        binaryWriter.writeField(record.getWidth());
        binaryWriter.writeField(record.getHeight());
        binaryWriter.writeField(record.getStart());
        binaryWriter.writeField(record.getEnd());
        // Always returns true, whatever the field values.
        return true;
    }
}
