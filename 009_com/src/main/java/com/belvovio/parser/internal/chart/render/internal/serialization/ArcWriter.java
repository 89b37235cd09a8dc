/*
 * Writes the body of an arc record to a stream: a start value and a factor as 32-bit floats, then
 * the arc bounds in one of two rectangle encodings. The record is cast to its concrete type first,
 * so passing any other record raises ClassCastException.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.DrawArcRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.internal.structs.CompactRectWriter;
import com.belvovio.parser.internal.chart.render.internal.structs.RectFWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class ArcWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        DrawArcRecord drawArcRecord = (DrawArcRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        binaryWriter.writeSingle(drawArcRecord.getStartValue());
        binaryWriter.writeSingle(drawArcRecord.getFactor());
        // The compressed flag picks the compact rectangle writer, and the float rectangle writer
        // is used otherwise. Either way the bounds come after the two floats.
        if (drawArcRecord.isCompressed()) {
            (new CompactRectWriter()).write(drawArcRecord.getArcBounds(), binaryWriter);
        } else {
            (new RectFWriter()).write(drawArcRecord.getArcBounds(), binaryWriter);
        }
    }
}
