/*
 * Writes an EightFieldRecord as eight consecutive fields in the order tag, kind, weight, depth,
 * width, height, start, end, with no conditional parts.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.chart.render.internal.records.EightFieldRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class EightFieldRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecordAsQuadRecord, BaseStream stream)
    {
        // Any Record that is not an EightFieldRecord makes this cast throw ClassCastException
        // before the stream is touched.
        EightFieldRecord record = (EightFieldRecord) abstractRecordAsQuadRecord;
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
