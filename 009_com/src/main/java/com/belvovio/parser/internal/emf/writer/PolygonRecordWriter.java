/*
 * Writes a filled-shape record as header, points, bounds and a trailing unsigned 32-bit size.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.FillObject;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.PointWriter;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.RefWriter;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class PolygonRecordWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        // The cast is to FillObject, so any DrawObject of that type is accepted here. Other types
        // throw ClassCastException after the header is written.
        FillObject record = (FillObject) baseRecord;
        new PointWriter().write(stream, record.getPoints());
        new RefWriter().write(stream, record.getBounds());
        // The size is written last, after points and bounds, exactly as the record holds it.
        stream.writeUInt32(record.getSize() & 0xffffffffl);
        return true;
    }
}
