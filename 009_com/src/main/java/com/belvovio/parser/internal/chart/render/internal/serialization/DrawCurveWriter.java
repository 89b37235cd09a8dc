/*
 * Writes a curve record body: a signed 32-bit value, a float factor, a signed point count, then
 * the points in one of three encodings picked from the record's flags.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.DrawCurveRecord;
import com.belvovio.parser.internal.chart.render.internal.geometry.CompactPoint;
import com.belvovio.parser.internal.chart.render.internal.geometry.FloatPoint;
import com.belvovio.parser.internal.chart.render.internal.geometry.RelativePoint;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.internal.lang.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordArrayWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class DrawCurveWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        DrawCurveRecord drawCurveRecord = (DrawCurveRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        // Fields go out in this fixed order: value, factor, count, and only then the points.
        binaryWriter.writeInt32(drawCurveRecord.getValue());
        binaryWriter.writeSingle(drawCurveRecord.getFactor());
        binaryWriter.writeInt32(drawCurveRecord.getCount());
        // the point encoding follows the record's flags
        if (drawCurveRecord.isRelative()) {
            RecordArrayWriter.write(TypeHelper.cast(drawCurveRecord.getPoints(), RelativePoint[].class), binaryWriter);
        } else if (drawCurveRecord.isCompressed()) {
            RecordArrayWriter.write(TypeHelper.cast(drawCurveRecord.getPoints(), CompactPoint[].class), binaryWriter);
        } else {
            // With neither flag set, the points are written as float points.
            RecordArrayWriter.write(TypeHelper.cast(drawCurveRecord.getPoints(), FloatPoint[].class), binaryWriter);
        }
    }
}
