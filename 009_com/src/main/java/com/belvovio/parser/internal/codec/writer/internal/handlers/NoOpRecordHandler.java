/*
 * Handles records that carry no payload by writing nothing to the stream and reporting success.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;

public class NoOpRecordHandler extends RecordHandler {
    /**
     * Writes nothing; the record has no payload.
     */
    @Override
    public boolean writeRecord(Record record, BaseStream stream)
    {
        // The stream is left untouched, and the record is never cast or read.
        return true;
    }
}
