/*
 * Replaces q[0] with an OriginRecord whose y and x come from two consecutive signed 16-bit reads,
 * 4 bytes in all, with no validation and a true result.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.records.OriginRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class OriginRecordReader extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        OriginRecord origin = new OriginRecord(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        // The read order follows the stream layout, y before x; changing it would swap the
        // origin's coordinates.
        origin.setY(r.readInt16());
        origin.setX(r.readInt16());

        q[0] = origin;
        return true;
    }
}
