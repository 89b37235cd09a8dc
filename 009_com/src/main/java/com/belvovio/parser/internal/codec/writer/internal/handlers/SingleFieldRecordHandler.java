/*
 * Writes a SingleFieldRecord as its tag field alone, through a BinaryWriter created just for this
 * call.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.internal.records.SingleFieldRecord;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class SingleFieldRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecord, BaseStream stream)
    {
        SingleFieldRecord record = (SingleFieldRecord) abstractRecord;
        // The writer is not kept, so each call wraps the stream afresh; a non-SingleFieldRecord
        // input throws ClassCastException at the cast above.
        new BinaryWriter(stream).writeField(record.getTag());
        return true;
    }
}
