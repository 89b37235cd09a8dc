/*
 * Reads two signed 16-bit values, y and then x, into an OffsetRecord that replaces q[0]; neither
 * value is checked and the method returns true.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.records.OffsetRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class OffsetRecordReader extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        OffsetRecord offset = new OffsetRecord(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        // Y comes first in the stream, so reordering these two reads would swap the offset's axes.
        offset.setY(r.readInt16());
        offset.setX(r.readInt16());

        q[0] = offset;
        return true;
    }
}
