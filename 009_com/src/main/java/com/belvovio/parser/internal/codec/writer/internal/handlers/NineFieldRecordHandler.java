/*
 * Writes a NineFieldRecord as nine unsigned 16-bit values followed by its caption through
 * StringWriter2. The field order is left, top, right, option flags, flags, extent, reserved,
 * padding, version, then caption.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.codec.writer.core.internal.fieldwriters.StringWriter2;
import com.belvovio.parser.internal.chart.render.internal.records.NineFieldRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class NineFieldRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecordAsNineFieldRecord, BaseStream stream)
    {
        NineFieldRecord record = (NineFieldRecord) abstractRecordAsNineFieldRecord;
        BinaryWriter binaryWriter = new BinaryWriter(stream);
        // Each value is masked with 65535 before writing, keeping only the low 16 bits: -1 becomes
        // 65535, and 65536 becomes 0.
        binaryWriter.writeUInt16(record.getLeft() & 65535);
        binaryWriter.writeUInt16(record.getTop() & 65535);
        binaryWriter.writeUInt16(record.getRight() & 65535);
        binaryWriter.writeUInt16(record.getOptionFlags() & 65535);
        binaryWriter.writeUInt16(record.getFlags() & 65535);
        binaryWriter.writeUInt16(record.getExtent() & 65535);
        binaryWriter.writeUInt16(record.getReserved() & 65535);
        binaryWriter.writeUInt16(record.getPadding() & 65535);
        binaryWriter.writeUInt16(record.getVersion() & 65535);

        // The caption is written with no presence check, unlike the trailing text in the cell and
        // column handlers.
        new StringWriter2().write(binaryWriter, record.getCaption());
        return true;
    }
}
