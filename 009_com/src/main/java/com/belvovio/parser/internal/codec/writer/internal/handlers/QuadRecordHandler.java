/*
 * Writes a SecondaryRecord as four fields (tag, kind, weight and depth) with no conditional parts,
 * always returning true.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.internal.records.SecondaryRecord;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class QuadRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecordAsQuadRecord, BaseStream stream)
    {
        // Casting to SecondaryRecord fails with ClassCastException for any other Record subtype,
        // before the stream is touched.
        SecondaryRecord quadRecord = (SecondaryRecord) abstractRecordAsQuadRecord;
        BinaryWriter binaryWriter = new BinaryWriter(stream);
        // The order of these calls fixes the layout; reordering them changes what a reader
        // receives.
        binaryWriter.writeField(quadRecord.getTag());
        binaryWriter.writeField(quadRecord.getKind());
        binaryWriter.writeField(quadRecord.getWeight());
        binaryWriter.writeField(quadRecord.getDepth());
        return true;
    }
}
