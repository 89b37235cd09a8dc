/*
 * Writes a window extent record: header, flags, a 32-bit value, then trailing raw bytes.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.SetWindowExtRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class SetWindowExtWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        SetWindowExtRecord value = (SetWindowExtRecord) baseRecord;
        // Only the low 16 bits of the flags survive the mask, yet they fill a 32-bit slot. For
        // example, flags 0x12345 are written as 0x2345.
        stream.writeUInt32(value.getUnsignedFlags() & 0xffff);
        stream.writeUInt32(value.getValue() & 0xffffffffl);
        stream.writeBytes(value.getBytes());
        return true;
    }
}
