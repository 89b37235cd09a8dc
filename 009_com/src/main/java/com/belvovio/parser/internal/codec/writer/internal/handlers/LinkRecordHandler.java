/*
 * Writes a ResourceRecord as a resource reference through RefWriter, followed by the kind and
 * weight fields.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.codec.writer.core.internal.fieldwriters.RefWriter;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.internal.records.ResourceRecord;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class LinkRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecord, BaseStream stream)
    {
        // A record of another type makes this cast throw ClassCastException.
        ResourceRecord record = (ResourceRecord) abstractRecord;
        BinaryWriter binaryWriter = new BinaryWriter(stream);
        // The reference goes first, so a reader must consume RefWriter's encoding before it
        // reaches kind and weight.
        new RefWriter().write(binaryWriter, record.getResource());
        binaryWriter.writeField(record.getKind());
        binaryWriter.writeField(record.getWeight());
        return true;
    }
}
