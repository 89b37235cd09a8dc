/*
 * Reads a WmfPolygon: a signed 16-bit point count, then the point data, which PointArrayReader
 * reads from the same reader using that count. The filled record replaces q[0] and true is
 * returned.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.PointArrayReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.shared.internal.records.WmfPolygon;

public class PolygonReader extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        WmfPolygon polygon = new WmfPolygon(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        // The count must be read and stored first, because the point read takes it back from the
        // record; the mask widens it to a long for PointArrayReader.
        polygon.setPointCount(r.readInt16());

        polygon.setPoints(PointArrayReader.read((polygon.getPointCount() & 0xffffffffL), r));

        q[0] = polygon;
        return true;
    }
}
