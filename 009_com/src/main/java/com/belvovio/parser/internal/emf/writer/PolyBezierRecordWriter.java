/*
 * Writes a Bezier record as the shared header followed by its points, serialized by PointWriter.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.PolyBezierRecord;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.PointWriter;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class PolyBezierRecordWriter extends RecordWriterBase {


    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        // The header is already on the stream when this cast runs. A non-PolyBezierRecord argument
        // throws ClassCastException here.
        PolyBezierRecord record = (PolyBezierRecord) baseRecord;
        new PointWriter().write(stream, record.getPoints());
        return true;
    }

}
