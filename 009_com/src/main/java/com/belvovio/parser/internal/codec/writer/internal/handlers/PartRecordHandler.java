/*
 * Writes a ListRecord as a single resource reference through RefWriter, with no other fields.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.codec.writer.core.internal.fieldwriters.RefWriter;
import com.belvovio.parser.internal.chart.render.internal.records.ListRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class PartRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecord, BaseStream stream)
    {
        // Any Record that is not a ListRecord makes this cast throw ClassCastException.
        ListRecord record = (ListRecord) abstractRecord;

        BinaryWriter binaryWriter = new BinaryWriter(stream);
        // RefWriter is handed the BinaryWriter wrapping the given stream, so the reference is the
        // whole output of this handler.
        new RefWriter().write(binaryWriter, record.getResource());
        return true;
    }
}
