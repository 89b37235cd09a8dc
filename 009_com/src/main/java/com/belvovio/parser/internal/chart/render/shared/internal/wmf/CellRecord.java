/*
 * Wraps q[0] as a CoordinateRecord filled with two signed 16-bit values read from the stream and
 * puts it back into q[0], returning true without checking the values.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.records.CoordinateRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class CellRecord extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        CoordinateRecord coordinate = new CoordinateRecord(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        // The stream stores y before x, so the read order here must match that layout.
        coordinate.setY(r.readInt16());
        coordinate.setX(r.readInt16());

        q[0] = coordinate;
        return true;
    }
}
