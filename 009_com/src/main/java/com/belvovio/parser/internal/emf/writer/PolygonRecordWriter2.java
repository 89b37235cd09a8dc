/*
 * Writes a polygon record body with no shared header: bounds, unsigned count, each point in turn
 * via a PointWriter, then any trailing bytes.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.DrawingRecord;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.PolygonRecord;
import com.belvovio.parser.internal.chart.render.metafile.internal.geometry.EmfPoint;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.RectLWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.structwriter.PointWriter;

public class PolygonRecordWriter2 {

    public final boolean writeRecord(DrawingRecord drawObject, BinaryWriter writer) {
        PolygonRecord polygonRecord = (PolygonRecord) drawObject;
        new RectLWriter().write(writer, polygonRecord.getBounds());
        writer.writeUInt32(polygonRecord.getCount() & 0xffffffffL);
        // Points are written one by one from getPoints, so the bytes written match the list, while
        // the count above comes from getCount.
        for (EmfPoint point : polygonRecord.getPoints()) {
            new PointWriter().write(writer, point);
        }
        // Trailing data goes out after the last point.
        writer.writeBytes(polygonRecord.getTrailingData());
        return true;
    }
}
