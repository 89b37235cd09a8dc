/*
 * Writes a LongFormRecord as tag, kind and weight, a 16-bit option word, optional flag data, a
 * value and, when present, an int array. The option word both goes into the output and decides
 * whether flag data follows it.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.codec.writer.core.internal.fieldwriters.FlagsWriter;
import com.belvovio.parser.internal.chart.render.internal.records.LongFormRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.PrimitiveArrayWriter;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class ExtendedRecordHandler extends RecordHandler {
    /**
     * Writes the record.
     */
    @Override
    public boolean writeRecord(Record abstractRecord, BaseStream stream)
    {
        LongFormRecord record = (LongFormRecord)abstractRecord;
        BinaryWriter binaryWriter = new BinaryWriter(stream);
        binaryWriter.writeField(record.getTag());
        binaryWriter.writeField(record.getKind());
        binaryWriter.writeField(record.getWeight());
        // The mask keeps the low 16 bits, so an option value of -1 is written as 65535.
        binaryWriter.writeUInt16(record.getOptionFlags() & 65535);
        // Flag data follows only when bit 0x4 or bit 0x2 is set.
        if ((record.getOptionFlags() & 4) == 4 || (record.getOptionFlags() & 2) == 2)
        {
            new FlagsWriter().write(binaryWriter, record.getFlagData());
        }

        binaryWriter.writeValue(record.getValue());
        // A null int array writes nothing, and no marker of its absence is written here.
        if (record.getIntValues() != null) {
            PrimitiveArrayWriter.writeInts(record.getIntValues(), binaryWriter);
        }
        return true;
    }
}
