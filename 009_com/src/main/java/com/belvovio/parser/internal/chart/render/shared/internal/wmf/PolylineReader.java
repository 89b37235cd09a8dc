/*
 * Fills a WmfPolyline from q[0] with a signed 16-bit point count and the points that
 * PointArrayReader reads for that count from the same stream, then stores it in q[0] and returns
 * true.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.PointArrayReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.shared.internal.records.WmfPolyline;

public class PolylineReader extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        WmfPolyline polyline = new WmfPolyline(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        polyline.setPointCount(r.readInt16());
        // The count is fetched back from the record and widened to a long through a 32-bit mask
        // before it is handed, with the shared reader, to PointArrayReader.
        polyline.setPoints(PointArrayReader.read((polyline.getPointCount() & 0xffffffffL), r));

        q[0] = polyline;
        return true;
    }
}
