/*
 * Writes a QuadFieldRecord as four fields in the fixed order tag, kind, weight, depth, always
 * returning true.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.chart.render.internal.records.QuadFieldRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class QuadFieldRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecordAsQuadFieldRecord, BaseStream stream)
    {
        // A Record of any other subtype makes this cast throw ClassCastException; nothing has been
        // written yet at that point.
        QuadFieldRecord record = (QuadFieldRecord) abstractRecordAsQuadFieldRecord;
        BinaryWriter binaryWriter = new BinaryWriter(stream);
        // The layout has no length prefix or flags, so reader and writer must agree on this exact
        // order.
        binaryWriter.writeField(record.getTag());
        binaryWriter.writeField(record.getKind());
        binaryWriter.writeField(record.getWeight());
        binaryWriter.writeField(record.getDepth());
        return true;
    }
}
