/*
 * Writes a ChartRecord by passing its object to ObjectWriter, which produces the whole payload;
 * nothing else is written around it.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.codec.writer.core.internal.fieldwriters.ObjectWriter;
import com.belvovio.parser.internal.chart.render.internal.records.ChartRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class ObjectRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecord, BaseStream stream)
    {
        // A non-ChartRecord input makes this cast throw ClassCastException before any bytes are
        // written.
        ChartRecord record = (ChartRecord) abstractRecord;
        BinaryWriter binaryWriter = new BinaryWriter(stream);
        new ObjectWriter().write(binaryWriter, record.getObject());
        return true;
    }
}
