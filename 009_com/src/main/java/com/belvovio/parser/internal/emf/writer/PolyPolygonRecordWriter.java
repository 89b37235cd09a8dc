/*
 * Writes a multi-polygon record: header, then its points through PointWriter, then its bounds
 * through RefWriter.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.PolyPolygonRecord;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.PointWriter;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.RefWriter;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class PolyPolygonRecordWriter extends RecordWriterBase {

    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        PolyPolygonRecord record = (PolyPolygonRecord) baseRecord;
        // Points precede bounds. Swapping the two calls changes the byte layout, since this method
        // writes no markers between the blocks.
        new PointWriter().write(stream, record.getPoints());
        new RefWriter().write(stream, record.getBounds());
        return true;
    }
}
