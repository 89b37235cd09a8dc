/*
 * Serializes a CellRecord into a BaseStream as an encoded 32-bit code followed by a run of fields.
 * When the record is textual, the end field is dropped and the text is appended after width. The
 * layout depends on isTextual, which is read twice: once before end and once after width.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.codec.writer.core.internal.encoding.IntEncoder;
import com.belvovio.parser.internal.codec.writer.core.internal.fieldwriters.StringWriter2;
import com.belvovio.parser.internal.chart.render.internal.records.CellRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class CellRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecord, BaseStream stream)
    {
        // The incoming record must be a CellRecord; any other Record subtype makes this cast throw
        // ClassCastException before anything is written.
        CellRecord record = (CellRecord) abstractRecord;
        BinaryWriter binaryWriter = new BinaryWriter(stream);
        // The mask keeps only the low 32 bits of the encoded code, so an encoded value of -1 is
        // written as 4294967295 rather than being sign-extended.
        binaryWriter.writeUInt32(IntEncoder.encode(record.getCode()) & 4294967295L);
        binaryWriter.writeField(record.getHeight());
        binaryWriter.writeField(record.getStart());
        binaryWriter.writeField(record.getKind());
        binaryWriter.writeField(record.getWeight());

        // Text records omit the end field and carry their text at the end instead.
        if (!record.isTextual())
        {
            binaryWriter.writeField(record.getEnd());
        }

        binaryWriter.writeField(record.getLower());
        binaryWriter.writeField(record.getUpper());
        binaryWriter.writeField(record.getDepth());
        binaryWriter.writeField(record.getWidth());
        if (record.isTextual())
        {
            new StringWriter2().write(binaryWriter, record.getTextValue());
        }

        return true;
    }
}
