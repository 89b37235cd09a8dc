/*
 * Writes a value record as header plus one unsigned 32-bit word.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.ValueRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class ValueRecordWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        // The mask keeps all 32 bits of the int as a non-negative long; 0xFFFFFFFE (-2) is written
        // as 4294967294.
        stream.writeUInt32(((ValueRecord) baseRecord).getValue() & 0xffffffffl);
        return true;
    }
}
