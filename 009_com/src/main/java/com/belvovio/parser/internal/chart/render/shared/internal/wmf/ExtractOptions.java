/*
 * Reads a BoundsRecord from four signed 16-bit values and replaces q[0] with it, without checking
 * any of the values.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.records.BoundsRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class ExtractOptions extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        BoundsRecord bounds = new BoundsRecord(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        // The stream lists the edges as bottom, right, top, then left, and these reads must keep
        // that sequence.
        bounds.setBottom(r.readInt16());
        bounds.setRight(r.readInt16());
        bounds.setTop(r.readInt16());
        bounds.setLeft(r.readInt16());

        q[0] = bounds;
        return true;
    }
}
