/*
 * Builds a CountRecord from q[0] by reading two signed 32-bit values into left and top, then two
 * signed 16-bit values into weight and depth, 12 bytes in all, and stores it back into q[0].
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.CountRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class CountRecordReader extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        CountRecord countRecord = new CountRecord(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        // Because the widths differ, these reads must stay in this order to line up with the
        // stream.
        countRecord.setLeft(r.readInt32());
        countRecord.setTop(r.readInt32());
        countRecord.setWeight(r.readInt16());
        countRecord.setDepth(r.readInt16());

        q[0] = countRecord;
        return true;
    }
}
