/*
 * Writes a text alignment record as header plus the mode as one unsigned 32-bit word.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.SetTextAlignRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class SetTextAlignWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        // Masking keeps a negative mode as its unsigned bit pattern, so -1 is written as
        // 4294967295.
        stream.writeUInt32(((SetTextAlignRecord) baseRecord).getMode() & 0xffffffffl);
        return true;
    }
}
