/*
 * Writes a record body made of a 32-bit unsigned object id followed by an array of rectangles. The
 * record's compressed flag chooses the element type of that array.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.chart.render.internal.emfplus.ArrayPathRecord;
import com.belvovio.parser.internal.chart.render.internal.geometry.ByteBuffer2;
import com.belvovio.parser.internal.chart.render.internal.geometry.CompactRect;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.internal.lang.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordArrayWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class ArrayPathWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        ArrayPathRecord path = (ArrayPathRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);

        // Masking with 0xffffffffL keeps only the low 32 bits as a non-negative long, so an id of
        // -1 is written as 4294967295.
        binaryWriter.writeUInt32(path.getObjectId() & 0xffffffffL);

        // The same rectangle list is cast to either compact or byte-buffer elements, and the flag
        // decides which form is handed to the array writer.
        if (path.isCompressed()) {
            RecordArrayWriter.write(TypeHelper.cast(path.getRectangles(), CompactRect[].class), binaryWriter);
        } else {
            RecordArrayWriter.write(TypeHelper.cast(path.getRectangles(), ByteBuffer2[].class), binaryWriter);
        }
    }
}
