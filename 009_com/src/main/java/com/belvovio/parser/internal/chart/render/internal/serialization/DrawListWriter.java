/*
 * Writes a list-drawing record body: a signed 32-bit value, an unsigned 32-bit reference, then a
 * rectangle array. The array is in compact or byte-buffer form depending on the compressed flag.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.chart.render.internal.emfplus.DrawListRecord;
import com.belvovio.parser.internal.chart.render.internal.geometry.ByteBuffer2;
import com.belvovio.parser.internal.chart.render.internal.geometry.CompactRect;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.internal.lang.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordArrayWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class DrawListWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        DrawListRecord drawListRecord = (DrawListRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        binaryWriter.writeInt32(drawListRecord.getValue());
        // The mask yields the reference as an unsigned value in a long; for example, -2 becomes
        // 4294967294.
        binaryWriter.writeUInt32(drawListRecord.getReference() & 0xffffffffL);
        // Compressed records cast the rectangles to compact rectangles and all others to
        // byte-buffer elements before passing them to the array writer.
        if (drawListRecord.isCompressed()) {
            RecordArrayWriter.write(TypeHelper.cast(drawListRecord.getRects(), CompactRect[].class), binaryWriter);
        } else {
            RecordArrayWriter.write(TypeHelper.cast(drawListRecord.getRects(), ByteBuffer2[].class), binaryWriter);
        }
    }
}
