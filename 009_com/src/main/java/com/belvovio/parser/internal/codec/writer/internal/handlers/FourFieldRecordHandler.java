/*
 * Writes a QuaternaryRecord as four fields in the order tag, kind, weight, depth. Nothing is
 * conditional, and the method always reports success.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.chart.render.internal.records.QuaternaryRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class FourFieldRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecordAsQuadRecord, BaseStream stream)
    {
        // Passing any other Record subtype makes this cast throw ClassCastException before
        // anything reaches the stream.
        QuaternaryRecord quadRecord = (QuaternaryRecord) abstractRecordAsQuadRecord;
        BinaryWriter binaryWriter = new BinaryWriter(stream);
        // No length prefix or flag precedes these fields, so readers depend on this exact order.
        binaryWriter.writeField(quadRecord.getTag());
        binaryWriter.writeField(quadRecord.getKind());
        binaryWriter.writeField(quadRecord.getWeight());
        binaryWriter.writeField(quadRecord.getDepth());
        return true;
    }
}
