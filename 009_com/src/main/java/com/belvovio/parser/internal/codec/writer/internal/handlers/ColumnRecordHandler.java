/*
 * Serializes a ColumnRecord as an encoded 32-bit code, then kind and weight, then height unless
 * the record has text, then start, end, depth and width, and finally the text when hasText is
 * true.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.codec.writer.core.internal.encoding.IntEncoder;
import com.belvovio.parser.internal.codec.writer.core.internal.fieldwriters.StringWriter2;
import com.belvovio.parser.internal.chart.render.internal.records.ColumnRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class ColumnRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecord, BaseStream stream)
    {
        // Casting fails with ClassCastException if a different Record subtype is passed in.
        ColumnRecord record = (ColumnRecord) abstractRecord;
        BinaryWriter binaryWriter = new BinaryWriter(stream);
        // Masking with 4294967295L keeps the low 32 bits of the encoded code, so -1 is written as
        // the unsigned value 4294967295.
        binaryWriter.writeUInt32(IntEncoder.encode(record.getCode()) & 4294967295L);
        binaryWriter.writeField(record.getKind());
        binaryWriter.writeField(record.getWeight());

        // Text records omit the height field and carry their text at the end instead.
        if (!record.hasText())
        {
            binaryWriter.writeField(record.getHeight());
        }

        binaryWriter.writeField(record.getStart());
        binaryWriter.writeField(record.getEnd());
        binaryWriter.writeField(record.getDepth());
        binaryWriter.writeField(record.getWidth());
        // hasText is checked a second time here, so the text lands after width rather than where
        // height would have been.
        if (record.hasText())
        {
            new StringWriter2().write(binaryWriter, record.getText());
        }

        return true;
    }
}
