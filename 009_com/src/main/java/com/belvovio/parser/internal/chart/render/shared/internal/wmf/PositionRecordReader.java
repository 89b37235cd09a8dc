/*
 * Replaces q[0] with a PositionRecord whose y and x are two signed 16-bit values read in that
 * order; the values are not checked and the method returns true.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.records.PositionRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class PositionRecordReader extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        PositionRecord position = new PositionRecord(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        // Y precedes X in the stream layout, so these two reads cannot be reordered.
        position.setY(r.readInt16());
        position.setX(r.readInt16());

        q[0] = position;
        return true;
    }
}
