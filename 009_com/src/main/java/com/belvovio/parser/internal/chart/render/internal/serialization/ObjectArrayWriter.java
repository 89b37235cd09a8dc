/*
 * Writes a record body holding a signed 32-bit value, an unsigned 32-bit object id and then a
 * point array. The points are encoded as compact or float points according to the compressed flag.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.chart.render.internal.emfplus.ObjectArrayRecord;
import com.belvovio.parser.internal.chart.render.internal.geometry.CompactPoint;
import com.belvovio.parser.internal.chart.render.internal.geometry.FloatPoint;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.internal.lang.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordArrayWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class ObjectArrayWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        ObjectArrayRecord objectArrayRecord = (ObjectArrayRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        binaryWriter.writeInt32(objectArrayRecord.getValue());
        // The mask keeps the id's low 32 bits as a non-negative long, so -1 becomes 4294967295.
        binaryWriter.writeUInt32(objectArrayRecord.getObjectId() & 0xffffffffL);
        // Compressed records cast the points to compact points and all others to float points.
        // Unlike the curve and polygon writers, there is no relative-point case here.
        if (objectArrayRecord.isCompressed()) {
            RecordArrayWriter.write(TypeHelper.cast(objectArrayRecord.getPointArray(), CompactPoint[].class), binaryWriter);
        } else {
            RecordArrayWriter.write(TypeHelper.cast(objectArrayRecord.getPointArray(), FloatPoint[].class), binaryWriter);
        }
    }
}
